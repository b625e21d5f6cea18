/*
 * Binds the game-room list. refreshGameRooms copies the presenter's recommended rooms into a
 * private list and notifies the view, and getView then fills each recycled row with avatar, name,
 * lock and red-packet badges, user count and a row of colored tag chips. Each bind attaches fresh
 * listeners: a row tap goes through GameRoomClickListener to the presenter's room entry, and an
 * avatar tap goes through GameIconClickListener to the owner's detail screen. Both listeners read
 * context and roomSource directly, which is why those two fields are package-visible.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.hx.R;
import com.app.model.ViewHolder;
import com.app.model.protocol.bean.RoomListB;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.ScreenUtils;
import com.app.views.FlowLayout;
import com.app.widget.CircleImageView;
import com.app.yuewangame.presenter.HotRoomsPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.app.utils.CommonUtils;
/**
 * 正在开黑
 */
public class GameRoomAdapter extends BaseAdapter {
	Context context;
	HotRoomsPresenter roomSource;
	private ImageLoadPresenter imageLoader;
	private List<RoomListB> rooms = new ArrayList<RoomListB>();
	/**
	 * Loaded in the constructor; randomColorIndex can return 4, so this array and backgrounds must
	 * each hold at least five entries.
	 */
	private int[] colors = null;
	private int[] backgrounds = new int[] { R.drawable.shape_game_1, R.drawable.shape_game_2, R.drawable.shape_game_3, R.drawable.shape_game_4,
			R.drawable.shape_game_5 };

	public GameRoomAdapter(Context context, HotRoomsPresenter roomSource) {
		super();
		this.context = context;
		this.roomSource = roomSource;
		this.imageLoader = new ImageLoadPresenter(0);
		this.colors = context.getResources().getIntArray(R.array.arrays_color_game);
	}

	@Override
	public int getCount() {
		// No cap here, unlike the star and interest adapters: every copied room gets a row.
		return rooms.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not follow a room when a refresh reorders the
		// list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflate only when there is no recycled view; ViewHolder.get finds the children on
		// either.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(com.kakazhibo.main.R.layout.item_list_game, parent, false);
		}
		CircleImageView cir_avatar = (CircleImageView) ViewHolder.get(convertView, com.kakazhibo.main.R.id.icon_avatar);
		TextView name = (TextView) ViewHolder.get(convertView, com.kakazhibo.main.R.id.txt_game_room);
		TextView gameNums = (TextView) ViewHolder.get(convertView, com.kakazhibo.main.R.id.txt_game_count);
		FlowLayout flowLayout = (FlowLayout) ViewHolder.get(convertView, com.kakazhibo.main.R.id.flow_layout_type);
		ImageView locked = (ImageView) ViewHolder.get(convertView, com.kakazhibo.main.R.id.icon_room_lock);
		ImageView reportPack = (ImageView) ViewHolder.get(convertView, com.kakazhibo.main.R.id.icon_room_redpacket);
		final RoomListB room = rooms.get(position);
		// An empty URL skips loading, so the view keeps whatever image it last showed; the name
		// below behaves the same way.
		if (!TextUtils.isEmpty(room.getAvatar_100x100_url())) {
			imageLoader.displayImage(room.getAvatar_100x100_url(), cir_avatar, R.drawable.icon_hotroom_defalut);
		}
		if (!TextUtils.isEmpty(room.getName())) {
			name.setText(room.getName());
		}
		// Both badges are set on every branch so a reused row never carries the previous room's
		// state.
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
		// Concatenating with "" turns the count into text, e.g. 12 shows as "12".
		gameNums.setText(room.getUser_num() + "");
		// New listeners on every bind capture this position's room rather than the room the reused
		// view held before.
		convertView.setOnClickListener(new GameRoomClickListener(this, room));
		cir_avatar.setOnClickListener(new GameIconClickListener(this, room));
		addTags(flowLayout, room.getRoom_tag_names());
		return convertView;
	}

	/**
	 * Clears the layout first so reused rows do not pile up chips; a null or empty array leaves it
	 * empty.
	 */
	private void addTags(FlowLayout layout, String[] tags) {
		layout.removeAllViews();
		if (tags == null || tags.length <= 0) {
			return;
		}

		for (int i = 0; i < tags.length; i++) {
			// Height is 20dp converted to pixels, while the 10 margin and 15 padding below are raw
			// pixels.
			ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) CommonUtils.dpToPx(context, 20f));
			layoutParams.setMargins(0, 0, 10, 0);
			TextView textView = new TextView(context);
			textView.setPadding(15, 0, 15, 0);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			textView.setText(tags[i]);
			// Chip ids run 0, 1, 2… and are unique only within this layout.
			textView.setId(i);
			textView.setGravity(Gravity.CENTER);
			textView.setLines(1);
			// One index picks both text color and background so they stay paired; a new value is
			// drawn per chip on every bind, so colors change when a row is rebound.
			int index = randomColorIndex();
			textView.setTextColor(colors[index]);
			textView.setBackgroundResource(backgrounds[index]);
			layout.addView(textView, layoutParams);
		}
	}

	private int randomColorIndex() {
		// nextInt(5) yields 0 to 4 inclusive.
		Random random = new Random();
		return random.nextInt(5);
	}

	/**
	 * Replaces the whole list; call it on the UI thread, since the list reads rooms while laying
	 * out.
	 */
	public void refreshGameRooms() {
		rooms.clear();
		rooms.addAll(roomSource.getRecommendRooms());
		notifyDataSetChanged();
	}

}
