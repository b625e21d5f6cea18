/*
 * Shows room search results in a RecyclerView. The presenter's current search key chooses each
 * row's look: "cp" shows the two-avatar CP layout, "new" and "follow" show online count and
 * last-active time, and any other key shows tag chips and member count. `setRooms` either replaces
 * or appends results depending on whether the presenter is searching. Every bind attaches click
 * handlers for the avatars and the join view, each holding that row's room.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hx.R;
import com.app.model.protocol.bean.RoomListB;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.ScreenUtils;
import com.app.utils.CommonUtils;
import com.app.views.FlowLayout;
import com.app.widget.CircleImageView;
import com.app.widget.DialogManager;
import com.app.yuewangame.presenter.SearchPresenter;

import java.util.List;

public class RoomListAdapter2 extends
        RecyclerView.Adapter<RoomListAdapter2.RoomViewHolder> {
    Context context;
    SearchPresenter dataSource;
    private ImageLoadPresenter imageLoader = null;
    private List<RoomListB> rooms;
    /**
     * Tag text colors come from a resource array. `addTags` indexes it with the same random value
     * as `backgrounds`, so the two arrays form matching pairs and the color array must cover every
     * index from `randomInRange(0, 4)`.
     */
    private int[] colors = null;
    private int[] backgrounds = {R.drawable.shape_game_1, R.drawable.shape_game_2, R.drawable.shape_game_3,
            R.drawable.shape_game_4, R.drawable.shape_game_5};

    public RoomListAdapter2(Context context, SearchPresenter searchPresenter, List<RoomListB> roomList) {
        this.context = context;
        this.dataSource = searchPresenter;
        // Keeps the caller's list, and `setRooms` changes that same list.
        this.rooms = roomList;
        imageLoader = new ImageLoadPresenter(com.kakazhibo.main.R.drawable.img_load_default);
        colors = this.context.getResources().getIntArray(R.array.arrays_color_game);
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRoomViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RoomViewHolder holder, int position) {
        bindRoomViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    public List<RoomListB> getRooms() {
        return rooms;
    }

    /**
     * While the presenter is searching, a non-empty list is cleared first, so new results replace
     * old ones. Otherwise they are appended, as for paging. For example, with 10 rooms shown and 5
     * arriving, searching leaves 5 rows and not searching leaves 15.
     */
    public void setRooms(List<RoomListB> roomList) {
        if (dataSource.isSearching() && rooms.size() > 0) {
            rooms.clear();
        }
        this.rooms.addAll(roomList);
        notifyDataSetChanged();
    }

    public RoomViewHolder createRoomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(com.kakazhibo.main.R.layout.item_room_list, parent, false);
        return new RoomViewHolder(view);
    }

    public void bindRoomViewHolder(RoomViewHolder holder, int position) {
        if (rooms != null) {
            final RoomListB room = rooms.get(position);
            // Resets the main avatar to the launcher icon before any load, so a room without an
            // avatar URL shows that icon rather than a recycled image. The CP avatars get no such
            // reset.
            holder.avatar.setImageResource(com.kakazhibo.main.R.mipmap.ic_launcher);
            if (dataSource.getSearchKey().equals("cp")) {//CP房间
                holder.normalLayout.setVisibility(View.GONE);
                holder.cpLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(room.getAvatar_100x100_url())) {
                    imageLoader.displayImage(room.getAvatar_100x100_url(), holder.leftAvatar, com.kakazhibo.main.R.drawable.img_load_default);
                }
                // The other user may be null, so the right avatar is loaded only when that user
                // and their URL are both present.
                if ((room.getOther_user() != null) && !TextUtils.isEmpty(room.getOther_user().getAvatar_100x100_url())) {
                    imageLoader.displayImage(room.getOther_user().getAvatar_100x100_url(), holder.rightAvatar, com.kakazhibo.main.R.drawable.img_load_default);
                }
                holder.cpNameText.setText(!TextUtils.isEmpty(room.getName()) ? room.getName() : "");
                if (room.isLock()) {
                    holder.cpLockIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.cpLockIcon.setVisibility(View.GONE);
                }
                if (room.getHas_red_packet() == 1) {
                    holder.cpRedPacketIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.cpRedPacketIcon.setVisibility(View.GONE);
                }
                // Concatenating with "" turns the int count into text; passing a bare int to
                // setText would be taken as a resource id.
                holder.cpRoomNumText.setText(room.getUser_num() + "");
            } else {
                holder.normalLayout.setVisibility(View.VISIBLE);
                holder.cpLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(room.getAvatar_100x100_url())) {
                    imageLoader.displayImage(room.getAvatar_100x100_url(), holder.avatar, com.kakazhibo.main.R.drawable.img_load_default);
                }
                holder.nameText.setText(!TextUtils.isEmpty(room.getName()) ? room.getName() : "");
                if (room.isLock()) {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.lockIcon.setVisibility(View.GONE);
                }
                if (room.getHas_red_packet() == 1) {
                    holder.redPacketIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.redPacketIcon.setVisibility(View.GONE);
                }


                // The search key is read again for each row, so switching keys and redrawing
                // restyles rows that are already bound.
                if (dataSource.getSearchKey().equals("new") || dataSource.getSearchKey().equals("follow")) {
                    holder.tagLayout.setVisibility(View.GONE);
                    holder.onlineText.setVisibility(View.VISIBLE);
                    holder.createTimeText.setVisibility(View.VISIBLE);
                    holder.gameLayout.setVisibility(View.GONE);
                    // A count above 0 builds text such as "3人在线" and passes "3人" as the part to
                    // highlight with the online color. A count of 0 gives empty text.
                    holder.onlineText.setText((room.getUser_num() > 0) ? CommonUtils.highlightMatches(context.getResources().getColor(com.kakazhibo.main.R.color.color_online_usersnums),
                            String.valueOf(room.getUser_num()) + "人在线", String.valueOf(room.getUser_num()) + "人") : "");
                    // The last-active value is cast to long before being formatted as a time-ago
                    // string.
                    holder.createTimeText.setText(CommonUtils.formatTimeAgo((long) room.getLast_at()));


                } else {
                    holder.tagLayout.setVisibility(View.VISIBLE);
                    holder.onlineText.setVisibility(View.GONE);
                    holder.createTimeText.setVisibility(View.GONE);
                    holder.gameLayout.setVisibility(View.VISIBLE);
                    // A null or empty tag array still clears the layout, so chips from a recycled
                    // row do not stay.
                    if (room.getRoom_tag_names() != null && room.getRoom_tag_names().length > 0) {
                        addTags(holder.tagLayout, room.getRoom_tag_names());
                    } else {
                        holder.tagLayout.removeAllViews();
                    }
                    holder.roomNumText.setText(room.getUser_num() + "");
                }
            }

            // All four listeners are set whatever the layout, so hidden views also hold this row's
            // room.
            holder.avatar.setOnClickListener(new RoomItemClickListener(this, room));
            holder.leftAvatar.setOnClickListener(new RoomAvatarClickListener(this, room));
            holder.rightAvatar.setOnClickListener(new RoomRightAvatarClickListener(this, room));
            holder.goRoomView.setOnClickListener(new RoomJoinListener(this, room));

        }
    }

    /**
     * Rebuilds the chips from scratch: one single-line TextView per tag, 20dp tall, with padding
     * and right margin given in raw pixels. Each chip's id is its index, so the ids run 0 to n-1
     * within the layout.
     */
    private void addTags(FlowLayout parent, String[] tags) {
        parent.removeAllViews();
        if (tags != null && tags.length > 0) {
            for (int i = 0; i < tags.length; i++) {
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, (int) CommonUtils.dpToPx(context, 20));
                layoutParams.setMargins(0, 0, 10, 0);
                TextView indexText = new TextView(context);
                indexText.setPadding(15, 0, 15, 0);
                indexText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                indexText.setText(tags[i]);
                indexText.setId(i);
                indexText.setGravity(Gravity.CENTER);
                indexText.setLines(1);
                // The same random index picks both the text color and the background shape, so
                // every chip gets a matching pair.
                int position = CommonUtils.randomInRange(0, 4);
                indexText.setTextColor(colors[position]);
                indexText.setBackgroundResource(backgrounds[position]);
                parent.addView(indexText, layoutParams);
            }
        }
    }

    /**
     * Shows the shared input dialog with cancel and enter buttons. It hands the user id, room id
     * and token to RoomListPasswordListener, which receives the entered text.
     */
    private void showPasswordDialog(final int userId, final int roomId, final String token) {
        DialogManager.getInstance().showInputDialog(context, "房间已上锁", "密码", "请输入密码", 0, "取消", "进入房间", new RoomListPasswordListener(this, userId, roomId, token));
    }

    /**
     * Looks up the views of both the normal and the CP layout once per holder. Binding then only
     * toggles which layout is visible.
     */
    public class RoomViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView nameText;
        TextView onlineText;
        TextView createTimeText;
        TextView roomNumText;
        ImageView lockIcon;
        ImageView redPacketIcon;
        View goRoomView;
        View gameLayout;
        FlowLayout tagLayout;
        RelativeLayout normalLayout;
        RelativeLayout cpLayout;
        ImageView cpLockIcon;
        ImageView cpRedPacketIcon;
        CircleImageView rightAvatar;
        CircleImageView leftAvatar;
        TextView cpNameText;
        TextView cpRoomNumText;

        public RoomViewHolder(View view) {
            super(view);
            this.avatar = (CircleImageView) view.findViewById(com.kakazhibo.main.R.id.iv_user_avatar);
            this.nameText = (TextView) view.findViewById(com.kakazhibo.main.R.id.txt_room_name);
            this.onlineText = (TextView) view.findViewById(com.kakazhibo.main.R.id.txt_online_nums);
            this.createTimeText = (TextView) view.findViewById(com.kakazhibo.main.R.id.txt_create_room_timer);
            this.roomNumText = (TextView) view.findViewById(com.kakazhibo.main.R.id.txt_room_nums);
            this.lockIcon = (ImageView) view.findViewById(com.kakazhibo.main.R.id.icon_room_lock);
            this.redPacketIcon = (ImageView) view.findViewById(com.kakazhibo.main.R.id.icon_room_redpacket);
            this.goRoomView = (View) view.findViewById(com.kakazhibo.main.R.id.layout_go_room);
            this.gameLayout = (View) view.findViewById(com.kakazhibo.main.R.id.ll_rooms_game);
            this.tagLayout = (FlowLayout) view.findViewById(com.kakazhibo.main.R.id.flow_layout_type);
            this.normalLayout = (RelativeLayout) view.findViewById(com.kakazhibo.main.R.id.rl_item_room_once);
            this.cpLayout = (RelativeLayout) view.findViewById(com.kakazhibo.main.R.id.rl_item_room_once_cp);
            this.cpLockIcon = (ImageView) view.findViewById(com.kakazhibo.main.R.id.icon_room_lock_cp);
            this.cpRedPacketIcon = (ImageView) view.findViewById(com.kakazhibo.main.R.id.icon_room_redpacket_cp);
            this.rightAvatar = (CircleImageView) view.findViewById(com.kakazhibo.main.R.id.iv_user_avatar_right);
            this.leftAvatar = (CircleImageView) view.findViewById(com.kakazhibo.main.R.id.iv_user_avatar_left);
            this.cpNameText = (TextView) view.findViewById(com.kakazhibo.main.R.id.txt_room_name_cp);
            this.cpRoomNumText = (TextView) view.findViewById(com.kakazhibo.main.R.id.txt_room_nums_cp);
        }
    }


}
