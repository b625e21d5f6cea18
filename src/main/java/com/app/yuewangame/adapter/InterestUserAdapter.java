/*
 * Shows at most eight recommended rooms in the same row layout as the star list.
 * refreshInterestUsers copies the presenter's recommended rooms, the same source the game-room
 * list uses, and getView binds avatar, name, badges and count. An avatar tap goes through
 * InterestUserClickListener, which, unlike the star tap, also sends the owner's id.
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
import com.app.yuewangame.presenter.HotRoomsPresenter;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣adapter
 */
public class InterestUserAdapter extends BaseAdapter {
	/**
	 * Package-visible so InterestUserClickListener can submit the room entry through it.
	 */
	HotRoomsPresenter userSource;
	private Context context;
	private ImageLoadPresenter imageLoader;
	private List<RoomListB> rooms = new ArrayList<RoomListB>();

	public InterestUserAdapter(Context context, HotRoomsPresenter userSource) {
		super();
		this.userSource = userSource;
		this.context = context;
		this.imageLoader = new ImageLoadPresenter(0);
	}

	@Override
	public int getCount() {
		// At most eight rows; with 20 recommended rooms only the first 8 appear.
		return rooms.size() <= 8 ? rooms.size() : 8;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_user, parent, false);
		}
		CircleImageView cir_avatar = (CircleImageView) ViewHolder.get(convertView, R.id.icon_avatar);
		TextView username = (TextView) ViewHolder.get(convertView, R.id.txt_user_name);
		ImageView locked = (ImageView) ViewHolder.get(convertView, R.id.icon_room_lock);
		ImageView reportPack = (ImageView) ViewHolder.get(convertView, R.id.icon_room_redpacket_1);
		TextView nums = (TextView) ViewHolder.get(convertView, R.id.txt_count);
		cir_avatar.setRadius(5, 5);
		// Width is half of 0.495 and height half of 0.445 of the screen width, so the avatar is a
		// little wider than tall: 267 by 240 on a 1080px screen.
		cir_avatar.setLayoutParams(new RelativeLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.495) / 2,
				(int) (ScreenUtils.getScreenWidth(context) * 0.445) / 2));
		final RoomListB room = rooms.get(position);
		// Skipped when empty, leaving the reused view's previous image in place.
		if (!TextUtils.isEmpty(room.getAvatar_small_url())) {
			imageLoader.displayImage(room.getAvatar_small_url(), cir_avatar, com.app.hx.R.drawable.icon_hotroom_defalut);
		}
		if (!TextUtils.isEmpty(room.getName())) {
			username.setText((room.getName()));
		}
		// Lock and red-packet badges are set both ways so recycled rows match their room.
		if (room.isLock()) {
			locked.setVisibility(View.VISIBLE);
		} else {
			locked.setVisibility(View.GONE);
		}
		if (room.getHas_red_packet() == 1) {
			reportPack.setVisibility(View.VISIBLE);
		} else {
			reportPack.setVisibility(View.GONE);
		}
		// The int count becomes text by concatenation.
		nums.setText(room.getUser_num() + "");
		cir_avatar.setOnClickListener(new InterestUserClickListener(this, room));
		return convertView;
	}

	/**
	 * Full replacement of the list, followed by a redraw.
	 */
	public void refreshInterestUsers() {
		rooms.clear();
		rooms.addAll(userSource.getRecommendRooms());
		notifyDataSetChanged();
	}

}
