/*
 * Backs a grid of room cells that show an avatar, a name, an online count, lock and red-packet
 * badges and an optional follow button. A RoomViewHolder stored as each view's tag holds the
 * cell's views. bindView repaints every field on each getView, so a recycled cell shows no stale
 * state. Clicks leave through per-bind FollowButtonClickListener and RoomItemClickListener
 * objects, which call the listeners given to the constructor.
 */
package com.app.yuewangame.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.hx.R;
import com.app.model.protocol.bean.RoomListB;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.CommonUtils;
import com.app.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RoomListAdapter extends BaseAdapter {
    private Context context;
    private List<RoomListB> roomList;
    private ImageLoadPresenter imageLoader;
    /**
     * When false, bindView hides the follow button and its spacer and attaches no follow listener.
     */
    private boolean showActions;
    /**
     * Package-private so the per-cell click listeners can reach them.
     */
    FollowButtonListener followListener;
    RoomClickListener clickListener;

    @Override
    public Object getItem(int i) {
        return getRoom(i);
    }

    /**
     * Keeps the caller's list object itself, so addRooms appends into that same list.
     */
    RoomListAdapter(Context context, boolean showActions, List<RoomListB> roomList,
                    FollowButtonListener followListener, RoomClickListener clickListener) {
        this.context = context;
        this.roomList = roomList;
        this.showActions = showActions;
        this.followListener = followListener;
        this.clickListener = clickListener;
        // The loader's default image comes from com.app.hx.R; bindView passes its own placeholder
        // from the app's R for each avatar load.
        this.imageLoader = new ImageLoadPresenter(R.drawable.avatar_default_round);
    }

    /**
     * Null or empty pages are ignored; a null list is created first, so a first page can also
     * arrive here.
     */
    public void addRooms(List<RoomListB> roomList) {
        if (CommonUtils.isListEmpty(roomList)) {
            return;
        }
        if (this.roomList == null) {
            this.roomList = new ArrayList<>();
        }
        this.roomList.addAll(roomList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null-safe, so an adapter built with a null list shows an empty grid.
        return CommonUtils.isListEmpty(roomList) ? 0 : roomList.size();
    }

    public RoomListB getRoom(int i) {
        return roomList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RoomViewHolder holder;
        // A null view means nothing to recycle: the new holder inflates the layout and becomes the
        // view's tag; otherwise the tag holds the holder from an earlier inflate.
        if (CommonUtils.isNull(view)) {
            holder = new RoomViewHolder();
            view = holder.rootView;
            view.setTag(holder);
        } else {
            holder = (RoomViewHolder) view.getTag();
        }
        RoomListB room = getRoom(i);
        bindView(i, holder, room);
        return view;
    }

    private void bindView(int index, RoomViewHolder holder, RoomListB room) {
        // Every visibility and background is set in both branches, because a recycled cell keeps
        // whatever the previous room left on it.
        if (showActions) {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.spaceView.setVisibility(View.VISIBLE);
            if (room.isIs_follow()) {
                holder.followButton.setBackgroundResource(com.kakazhibo.main.R.drawable.img_follow_add);
            } else {
                holder.followButton.setBackgroundResource(com.kakazhibo.main.R.drawable.img_follow_add_normal);
            }
            // A fresh listener per bind captures this index and room, so a recycled button never
            // reports the cell's previous room.
            holder.followButton.setOnClickListener(new FollowButtonClickListener(this, index, room, holder));
        } else {
            holder.followButton.setVisibility(View.GONE);
            holder.spaceView.setVisibility(View.GONE);
        }
        // The default photo is passed as the loader's placeholder and is also set directly when
        // CommonUtils.isNull reports no URL.
        if (!CommonUtils.isNull(room.getAvatar_small_url())) {
            imageLoader.displayImage(room.getAvatar_small_url(), holder.avatarView, com.kakazhibo.main.R.drawable.img_default_photo);
        } else {
            holder.avatarView.setImageResource(com.kakazhibo.main.R.drawable.img_default_photo);
        }
        holder.avatarView.setOnClickListener(new RoomItemClickListener(this, room));
        if (room.isLock()) {
            holder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            holder.lockIcon.setVisibility(View.GONE);
        }
        if (room.isHasRedPacket()) {
            holder.redPacketIcon.setVisibility(View.VISIBLE);
        } else {
            holder.redPacketIcon.setVisibility(View.GONE);
        }
        holder.onlineCountView.setText(String.valueOf(room.getUser_num()));
        holder.roomNameView.setText(String.valueOf(room.getName()));
    }

    class RoomViewHolder {
        final View rootView;
        final CircleImageView avatarView;
        final TextView onlineCountView;
        final TextView roomNameView;
        final View followButton;
        final View spaceView;
        final View redPacketIcon;
        final View lockIcon;

        public RoomViewHolder() {
            rootView = LayoutInflater.from(RoomListAdapter.this.context).inflate(com.kakazhibo.main.R.layout.item_home_follow_list, null);
            avatarView = (CircleImageView) rootView.findViewById(com.kakazhibo.main.R.id.iv_back);
            avatarView.setRadius(5, 5);
            onlineCountView = (TextView) rootView.findViewById(com.kakazhibo.main.R.id.tv_online_count);
            roomNameView = (TextView) rootView.findViewById(com.kakazhibo.main.R.id.tv_room_name);
            followButton = rootView.findViewById(com.kakazhibo.main.R.id.ll_follow_btn);
            spaceView = rootView.findViewById(com.kakazhibo.main.R.id.v_space);
            redPacketIcon = rootView.findViewById(com.kakazhibo.main.R.id.icon_room_redpacket_1);
            lockIcon = rootView.findViewById(com.kakazhibo.main.R.id.icon_room_lock);
        }
    }

    /**
     * Implemented by FollowFragment2; roomView is the cell root, which lets the receiver find the
     * follow button by id.
     */
    interface FollowButtonListener {
        void onFollowClick(int position, RoomListB room, View roomView);
    }

    interface RoomClickListener {
        void onRoomClick(RoomListB room);
    }
}
