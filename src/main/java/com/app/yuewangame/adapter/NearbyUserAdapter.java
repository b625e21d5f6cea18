/*
 * Binds a RecyclerView of nearby users. Each row shows avatar, nickname, distance, an age badge
 * styled by sex, a ranking icon, medals, a red packet mark and a monologue line. The list given to
 * the constructor is kept and changed in place by refreshUsers. What a row click does depends on
 * the user's talent_status: voice chat, video chat, video call, or, for other values, opening the
 * user's details, with a separate home icon for entering the user's room. The click listeners call
 * back into this adapter and its NearbyUserPresenter for room entry, the password dialog and
 * anchor requests.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.chatRoom.medal.AvatarListUtils;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.widget.DialogManager;
import com.app.yuewangame.presenter.NearbyUserPresenter;
import com.kakazhibo.main.R;

import java.util.List;

public class NearbyUserAdapter extends RecyclerView.Adapter {
    /**
     * The same list object the caller passed in; refreshUsers changes it in place.
     */
    private List<UserSimpleB> users;
    /**
     * Package-private so that the click and dialog listeners can reach the presenter.
     */
    NearbyUserPresenter presenter;
    Context context;
    private ImageLoadPresenter imageLoader = null;

    public NearbyUserAdapter(Context activity, NearbyUserPresenter presenter,
                             List<UserSimpleB> users) {
        this.users = users;
        this.context = activity;
        this.presenter = presenter;
        imageLoader = new ImageLoadPresenter(R.drawable.img_load_default);
    }

    public void refreshUsers(UserP p) {
        // While the presenter is refreshing, the old rows are dropped first so the new page
        // replaces them. Otherwise the users are appended, as when loading a further page. p and
        // its user list must not be null.
        if (presenter.isRefreshing() && users.size() > 0)
            users.clear();
        users.addAll(p.getUsers());
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        bindItem((NearbyViewHolder) viewHolder, i);
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public NearbyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new NearbyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_room_nearby, parent, false));
    }

    public void bindItem(NearbyViewHolder holder, int i) {
        if (users != null) {
            UserSimpleB user = users.get(i);
            // The avatar is reset before loading so a recycled row does not keep the previous
            // user's picture. With no avatar URL, the launcher icon stays.
            holder.avatarView.setImageResource(R.mipmap.ic_launcher);
            if (!TextUtils.isEmpty(user.getAvatar_100x100_url())) {
                imageLoader.displayImage(user.getAvatar_100x100_url(), holder.avatarView, R.drawable.img_load_default);
            }
            if (!TextUtils.isEmpty(user.getNickname())) {
                holder.nicknameView.setText(user.getNickname());
            } else {
                holder.nicknameView.setText("");
            }
            holder.distanceView.setText(user.getDistance());
            // sex 0 takes the icon_room_gril icon and the girl background, and every other value
            // takes the boy ones.
            if (user.getSex() == 0) {
                holder.ageView.setCompoundDrawablesWithIntrinsicBounds(getDrawableById(R.drawable.icon_room_gril), null, null, null);
                holder.ageView.setBackground(context.getResources().getDrawable(R.drawable.shape_room_girl));
            } else {
                holder.ageView.setCompoundDrawablesWithIntrinsicBounds(getDrawableById(R.drawable.icon_room_boy), null, null, null);
                holder.ageView.setBackground(context.getResources().getDrawable(R.drawable.shape_room_boy));
            }
            // Each optional part sets both its visible and its gone state, because the holder may
            // still carry another user's state.
            if (!TextUtils.isEmpty(user.getSegment_image_small_url())) {
                holder.rankingIcon.setVisibility(View.VISIBLE);
                imageLoader.displayImage(user.getSegment_image_small_url(), holder.rankingIcon, R.drawable.details_classless);
            } else
                holder.rankingIcon.setVisibility(View.GONE);
            if (user.getMedal_image_urls() != null && user.getMedal_image_urls().size() > 0) {
                holder.medalLayout.setVisibility(View.VISIBLE);
                AvatarListUtils.loadAvatars(context, holder.medalLayout, user.getMedal_image_urls(), imageLoader);
            } else {
                holder.medalLayout.setVisibility(View.GONE);
            }
            // With an age above 0, the number is shown with 8 pixels between icon and text.
            // Otherwise the text is cleared and the padding dropped, leaving the icon alone.
            if (user.getAge() > 0) {
                holder.ageView.setText(String.valueOf(user.getAge()));
                holder.ageView.setCompoundDrawablePadding(8);
            } else {
                holder.ageView.setCompoundDrawablePadding(0);
                holder.ageView.setText("");
            }
            if (user.getHas_red_packet() == 1)
                holder.redPacketIcon.setVisibility(View.VISIBLE);
            else
                holder.redPacketIcon.setVisibility(View.GONE);



            // talent_status 1, 2 and 3 hide the home icon, show a fixed pink prompt and send the
            // row click to the voice chat, video chat or video call listener, in that order.
            // Statuses 2 and 3 share the prompt text but use different listeners.
            if (user.getTalent_status() == 1) {
                holder.homeIcon.setVisibility(View.GONE);
                holder.homeIcon.setOnClickListener(null);
                holder.monologueView.setText("正在等你语音聊天…");
                holder.monologueView.setTextColor(Color.parseColor("#FFFF3D80"));
                holder.itemView.setOnClickListener(new VoiceChatClickListener(NearbyUserAdapter.this, user));
            } else if(user.getTalent_status() == 2) {
                holder.homeIcon.setVisibility(View.GONE);
                holder.homeIcon.setOnClickListener(null);
                holder.monologueView.setText("正在等你视频聊天…");
                holder.monologueView.setTextColor(Color.parseColor("#FFFF3D80"));
                holder.itemView.setOnClickListener(new VideoChatClickListener(NearbyUserAdapter.this, user));
            } else if(user.getTalent_status() == 3) {
                holder.homeIcon.setVisibility(View.GONE);
                holder.homeIcon.setOnClickListener(null);
                holder.monologueView.setText("正在等你视频聊天…");
                holder.monologueView.setTextColor(Color.parseColor("#FFFF3D80"));
                holder.itemView.setOnClickListener(new VideoCallClickListener(NearbyUserAdapter.this, user));
            } else {


                if (!TextUtils.isEmpty(user.getMonologue())) {
                    holder.monologueView.setText(user.getMonologue());
                } else {
                    holder.monologueView.setText("");
                }
                holder.monologueView.setTextColor(context.getResources().getColor(R.color.color_room_monologue));
                // current_room_id 0 means there is no room to join, so the home icon is hidden.
                // Any other id shows the icon, and clicking it enters that room through
                // RoomEnterClickListener.
                if (user.getCurrent_room_id() == 0) {
                    holder.homeIcon.setVisibility(View.GONE);
                    holder.homeIcon.setOnClickListener(null);
                } else {
                    holder.homeIcon.setVisibility(View.VISIBLE);
                    holder.homeIcon.setTag(user);
                    holder.homeIcon.setOnClickListener(new RoomEnterClickListener(NearbyUserAdapter.this, user));
                }
                // In this branch a row click opens the user's details.
                holder.itemView.setOnClickListener(new UserDetailsClickListener(NearbyUserAdapter.this, user));
            }
        }
    }



    /**
     * Asks for a room password; the typed text goes to RoomPasswordListener, which enters the room
     * with it.
     */
    void showRoomPasswordDialog(int room_id, int userId) {
        DialogManager.getInstance().showInputDialog(context, "房间已上锁", "密码", "请输入密码",
                0, "取消", "进入房间", new RoomPasswordListener(NearbyUserAdapter.this, room_id, userId));
    }

    private Drawable getDrawableById(int resId) {
        return context.getResources().getDrawable(resId);
    }

    /**
     * Enters with an empty password, which is used when no password is asked for.
     */
    final void enterRoom(int room_id, int userId) {
        presenter.enterRoom(room_id, "", userId);
    }


    /**
     * Looks up every child view once, when the holder is created.
     */
    public class NearbyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView nicknameView;
        TextView monologueView;
        TextView distanceView;
        TextView ageView;
        ImageView homeIcon;
        ImageView redPacketIcon;
        ImageView rankingIcon;
        LinearLayout medalLayout;
        // the clickable item layout inside the row, not the row root
        View itemView;

        public NearbyViewHolder(View view) {
            super(view);
            avatarView = (CircleImageView) view.findViewById(R.id.iv_user_avatar);
            nicknameView = (TextView) view.findViewById(R.id.txt_room_name);
            monologueView = (TextView) view.findViewById(R.id.txt_user_monologue);
            distanceView = (TextView) view.findViewById(R.id.txt_create_room_timer);
            ageView = (TextView) view.findViewById(R.id.icon_room_age);
            // This field hides ViewHolder's own itemView, so holder.itemView in bindItem is this
            // inner layout.
            itemView = view.findViewById(R.id.layout_nearby_item);
            homeIcon = (ImageView) view.findViewById(R.id.icon_nearby_home);
            redPacketIcon = (ImageView) view.findViewById(R.id.icon_room_redpacket);
            rankingIcon = (ImageView) view.findViewById(R.id.icon_ranking_level);
            medalLayout = (LinearLayout) view.findViewById(R.id.ll_ranking_medal);
        }

    }
}
