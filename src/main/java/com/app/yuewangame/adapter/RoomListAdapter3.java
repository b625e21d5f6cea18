/*
 * Lists recommended rooms in a ListView. Each row has a square avatar, a name, lock and red-packet
 * markers, a user count and a follow button. setRooms copies rooms into the adapter's own list.
 * Avatar taps go to SearchRoomAvatarClickListener. Follow taps go to FollowClickListener, which
 * stores the row in selectedPosition before it calls the presenter, so that markSelectedFollowed
 * can later flag that room and redraw.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.model.ViewHolder;
import com.app.model.protocol.bean.RoomListB;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.ScreenUtils;
import com.app.widget.CircleImageView;
import com.app.yuewangame.presenter.SearchPresenter2;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

public class RoomListAdapter3 extends BaseAdapter {
    SearchPresenter2 presenter;
    private Context context;
    private ImageLoadPresenter imageLoader;
    /**
     * Owned by the adapter and changed only through setRooms and markSelectedFollowed.
     */
    private List<RoomListB> rooms = new ArrayList<>();
    /**
     * FollowClickListener writes this row index and markSelectedFollowed reads it. It starts at 0.
     */
    int selectedPosition = 0;

    public RoomListAdapter3(Context context, SearchPresenter2 presenter) {
        this.presenter = presenter;
        this.context = context;
        this.imageLoader = new ImageLoadPresenter(0);
    }

    @Override
    public int getCount() {
        return this.rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return this.rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled row is offered. The lock, red-packet and follow
        // icons are set both ways on each call, so a recycled row does not keep the previous
        // room's state.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_search_recommend, parent, false);
        }
        CircleImageView img_avatar = (CircleImageView) ViewHolder.get(convertView, R.id.icon_avatar);
        TextView txtTitle = (TextView) ViewHolder.get(convertView, R.id.txt_user_name);
        ImageView icon_room_lock = (ImageView) ViewHolder.get(convertView, R.id.icon_room_lock);
        ImageView icon_room_redpacket = (ImageView) ViewHolder.get(convertView, R.id.icon_room_redpacket);
        TextView txt_count = (TextView) ViewHolder.get(convertView, R.id.txt_count);
        ImageView img_add_follow = (ImageView) ViewHolder.get(convertView, R.id.img_add_follow);
        img_avatar.setRadius(5, 5);
        // The avatar is a square one third of the screen width, for example 360 px on a 1080 px
        // screen.
        img_avatar.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(this.context) / 3, ScreenUtils.getScreenWidth(this.context) / 3));
        RoomListB room = this.rooms.get(position);
        if (!TextUtils.isEmpty(room.getAvatar_small_url())) {
            this.imageLoader.displayImage(room.getAvatar_small_url(), img_avatar, com.app.hx.R.drawable.icon_hotroom_defalut);
        }
        if (!TextUtils.isEmpty(room.getName())) {
            txtTitle.setText(room.getName());
        }
        if (room.isLock()) {
            icon_room_lock.setVisibility(View.VISIBLE);
        } else {
            icon_room_lock.setVisibility(View.GONE);
        }
        // Only a value of exactly 1 shows the red-packet icon; any other value hides it.
        if (room.getHas_red_packet() == 1) {
            icon_room_redpacket.setVisibility(View.VISIBLE);
        } else {
            icon_room_redpacket.setVisibility(View.GONE);
        }
        // Appending an empty string turns the count into text. Passing the int alone would be read
        // as a string resource id.
        txt_count.setText(room.getUser_num() + "");
        if (room.isIs_follow()) {
            img_add_follow.setImageDrawable(this.context.getResources().getDrawable(R.drawable.img_follow_add));
        } else {
            img_add_follow.setImageDrawable(this.context.getResources().getDrawable(R.drawable.img_follow_add_normal));
        }
        // New listeners are made on each bind to hold this row's room and position, so a recycled
        // row never acts on an old room.
        img_avatar.setOnClickListener(new SearchRoomAvatarClickListener(this, room));
        img_add_follow.setOnClickListener(new FollowClickListener(this, room, position));
        return convertView;
    }

    /**
     * This relies on selectedPosition still pointing at the same room. If setRooms runs between
     * the tap and this call, whichever room now sits at that index gets flagged.
     */
    public void markSelectedFollowed() {
        this.rooms.get(this.selectedPosition).setIs_follow(true);
        notifyDataSetChanged();
    }

    /**
     * Copies the rooms into the owned list, so later changes to the caller's list are not seen
     * until setRooms is called again.
     */
    public void setRooms(List<RoomListB> rooms) {
        this.rooms.clear();
        this.rooms.addAll(rooms);
        notifyDataSetChanged();
    }
}
