/*
 * Shows at most eight hot search categories as image tiles. refreshRooms copies the presenter's
 * categories into a private list, and getView binds each image and name. A tile is tappable only
 * when setOnRoomClickListener has supplied a callback, in which case RecommendRoomClickListener
 * passes the item's name and type to onRoomClick.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class RecommendRoomAdapter extends BaseAdapter {
	Context context;
	private HotRoomsPresenter roomSource;
	/**
	 * Package-visible so RecommendRoomClickListener can call it; while null, tiles get no click
	 * listener.
	 */
	RoomClickCallback roomClickListener;
	private ImageLoadPresenter imageLoader;
	private List<RoomListB> rooms = new ArrayList<RoomListB>();

	public RecommendRoomAdapter(Context context, HotRoomsPresenter roomSource) {
		super();
		this.context = context;
		this.roomSource = roomSource;
		this.imageLoader = new ImageLoadPresenter(0);
	}

	public void refreshRooms() {
		rooms.clear();
		rooms.addAll(roomSource.getHotSearchCategories());
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Caps at eight tiles even when more categories are loaded.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_recy_game, parent, false);
		}
		CircleImageView cir_avatar = (CircleImageView) ViewHolder.get(convertView, R.id.icon_avatar);
		TextView roomName = (TextView) ViewHolder.get(convertView, R.id.txt_room_name);
		RoomListB room = rooms.get(position);
		cir_avatar.setRadius(5, 5);
		// Same sizing as the user lists: half of 0.495 by half of 0.445 of the screen width.
		cir_avatar.setLayoutParams(new RelativeLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.495) / 2,
				(int) (ScreenUtils.getScreenWidth(context) * 0.445) / 2));
		// Uses the category image URL, not an avatar; an empty URL leaves the old image.
		if (!TextUtils.isEmpty(room.getImage_small_url())) {
			imageLoader.displayImage(room.getImage_small_url(), cir_avatar, com.app.hx.R.drawable.icon_hotroom_defalut);
		}
		if (!TextUtils.isEmpty(room.getName())) {
			roomName.setText(room.getName());
		}
		// Checked at bind time: rows bound before the callback is set stay untappable until
		// rebound.
		if (roomClickListener != null) {
			cir_avatar.setOnClickListener(new RecommendRoomClickListener(this, room));
		}
		return convertView;
	}

	/**
	 * Set it before the list first binds, or refresh afterwards, so every tile gets a listener.
	 */
	public void setOnRoomClickListener(RoomClickCallback roomClickListener) {
		this.roomClickListener = roomClickListener;
	}

	/**
	 * Receives the category's name and its id; the listener supplies the item's type as that id.
	 */
	public interface RoomClickCallback {
		public void onRoomClick(String roomName, String cateId);
	}

}
