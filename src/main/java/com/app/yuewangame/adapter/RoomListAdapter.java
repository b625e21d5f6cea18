/*
 * Shows rooms as rows with an avatar, online count, name, and lock and red-packet icons driven by
 * each room's flags. The room list is held by reference, and addRooms appends to it in place
 * before redrawing. RoomViewHolder inflates the row in its constructor, and its itemView becomes
 * the convertView, so a holder and its row are always created together. Row taps go through
 * RoomClickListener to the OnRoomClickListener passed to the constructor.
 */
package com.app.yuewangame.adapter;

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

import java.util.List;

/**
 * 房间列表的Adapter
 *
 */
public class RoomListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The same object the caller passed, so addRooms also grows the caller's list.
     */
    private List<RoomListB> rooms;
    private ImageLoadPresenter imageLoader;
    OnRoomClickListener listener;

    public RoomListAdapter(Context context, List<RoomListB> rooms, OnRoomClickListener listener) {
        super();
        this.context = context;
        this.rooms = rooms;
        this.listener = listener;
        this.imageLoader = new ImageLoadPresenter(R.drawable.avatar_default_round);
    }

    /**
     * The rooms field must be non-null here, since addAll is called on it directly.
     */
    public void addRooms(List<RoomListB> rooms) {
        this.rooms.addAll(rooms);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CommonUtils.isListEmpty(rooms) ? 0 : rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return getRoom(position);
    }

    public RoomListB getRoom(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoomViewHolder holder;
        // A new holder supplies the row view itself, which is then tagged with that holder for
        // reuse.
        if (CommonUtils.isNull(convertView)) {
            holder = new RoomViewHolder();
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (RoomViewHolder) convertView.getTag();
        }

        RoomListB room = getRoom(position);

        // An empty URL skips loading. A recycled row then keeps its old avatar, and
        // img_default_photo is the placeholder for this call.
        if (!CommonUtils.isEmptyString(room.getAvatar_small_url())) {
            imageLoader.displayImage(room.getAvatar_small_url(), holder.avatar, com.kakazhibo.main.R.drawable.img_default_photo);
        }

        // The count is shown as plain text, so a user_num of 35 shows "35".
        holder.onlineCountText.setText(String.valueOf(room.getUser_num()));
        holder.roomNameText.setText(room.getName());
        // Both icons are set visible or gone on every bind, so a recycled row never keeps a
        // previous room's icons.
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
        // holder.itemView is the same view as convertView, so the whole row takes the tap.
        holder.itemView.setOnClickListener(new RoomClickListener(this, room));

        return convertView;
    }

    public interface OnRoomClickListener {
        void onClick(RoomListB room);
    }

    /**
     * 房间视图Holder
     *
     */
    class RoomViewHolder {

        final View itemView;
        final CircleImageView avatar;
        final TextView onlineCountText;
        final TextView roomNameText;
        final View redPacketIcon;
        final View lockIcon;

        /**
         * The holder uses the enclosing adapter's context, so it can only be built from an adapter
         * instance.
         */
        public RoomViewHolder() {
            itemView = LayoutInflater.from(context).inflate(com.kakazhibo.main.R.layout.item_more_room_list, null);
            avatar = (CircleImageView) itemView.findViewById(com.kakazhibo.main.R.id.iv_back);
            avatar.setRadius(5, 5);
            onlineCountText = (TextView) itemView.findViewById(com.kakazhibo.main.R.id.tv_online_count);
            roomNameText = (TextView) itemView.findViewById(com.kakazhibo.main.R.id.tv_room_name);
            redPacketIcon = itemView.findViewById(com.kakazhibo.main.R.id.icon_room_redpacket_1);
            lockIcon = itemView.findViewById(com.kakazhibo.main.R.id.icon_room_lock);

        }
    }
}
