/*
 * Feeds a paged list whose items each carry two rooms shown side by side. The refresh hooks of
 * ListAdapterBase are answered by asking RoomListPresenter to load the first page or the next one,
 * and refresh copies the presenter's room groups into the items. getView fills both halves and
 * attaches FirstRoomClickListener and SecondRoomClickListener; these read onLoadMore and call
 * showPasswordDialog, whose PasswordDialogListener then hands the typed password back to
 * onLoadMore.enterRoom.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.model.protocol.RoomGroupUIB;
import com.app.model.protocol.bean.RoomListB;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.Logger;
import com.app.util.ScreenUtils;
import com.app.widget.CircleImageView;
import com.app.widget.DialogManager;
import com.app.widget.ListAdapterBase;
import com.app.yuewangame.presenter.RoomListPresenter;
import com.kakazhibo.main.R;

/**
 * 热门房间adapter
 */
public class HotRoomAdapter extends ListAdapterBase<RoomGroupUIB> {
	private Context context;
	private ImageLoadPresenter imageLoader;
	/**
	 * Package-visible so the click listeners and the password callback can call enterRoom and
	 * showFailure on it.
	 */
	RoomListPresenter onLoadMore;

	public HotRoomAdapter(Context context, ListView list, RoomListPresenter onLoadMore) {
		super(list);
		this.context = context;
		this.onLoadMore = onLoadMore;
		imageLoader = new ImageLoadPresenter(0);
	}

	@Override
	protected void onBeginRefresh() {
		// Start of a refresh: reload rooms from the first page.
		onLoadMore.loadRooms();
	}

	@Override
	protected void onEndRefresh() {
		// End of the list: ask for the next page.
		onLoadMore.loadMoreRooms();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotRoomHolder holder = null;
		// The holder is built once per inflated view and stored in its tag, so later binds skip
		// the findViewById lookups.
		if (convertView == null) {
			holder = new HotRoomHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_room, parent, false);
			holder.avatar1 = (CircleImageView) convertView.findViewById(R.id.civ_item_avatar);
			holder.hostName1 = (TextView) convertView.findViewById(R.id.txt_host_name);
			holder.peopleCount1 = (TextView) convertView.findViewById(R.id.txt_peopel_nums);
			holder.roomName1 = (TextView) convertView.findViewById(R.id.txt_room_name);
			holder.avatar2 = (CircleImageView) convertView.findViewById(R.id.civ_item_avatar1);
			holder.hostName2 = (TextView) convertView.findViewById(R.id.txt_host_name1);
			holder.peopleCount2 = (TextView) convertView.findViewById(R.id.txt_peopel_nums1);
			holder.roomName2 = (TextView) convertView.findViewById(R.id.txt_room_name1);
			holder.roomLayout1 = (View) convertView.findViewById(R.id.layout_room);
			holder.roomLayout2 = (View) convertView.findViewById(R.id.layout_room_1);
			holder.bottomLayout1 = convertView.findViewById(R.id.layout_room_bottom);
			holder.bottomLayout2 = convertView.findViewById(R.id.layout_room_bottom1);
			convertView.setTag(holder);
		} else {
			holder = (HotRoomHolder) convertView.getTag();
		}
		// Slots 0 and 1 are read without a length check, so every group must carry an array of at
		// least two; either entry may be null.
		RoomGroupUIB bean = getItemAt(position);// 里面有两个房间
		final RoomListB roomListB = bean.getTwos()[0];
		final RoomListB roomListB1 = bean.getTwos()[1];
		// A half is drawn only for a present room with a positive id; otherwise it is made
		// INVISIBLE, which keeps its space in the row.
		if (roomListB != null && roomListB.getId() > 0) {
			Logger.info("dev", "roomListB");
			holder.roomLayout1.setVisibility(View.VISIBLE);
			holder.avatar1.setRadius(5, 5);
			// Square avatar at 0.495 of screen width, truncated: on a 1080px screen 534.6 becomes
			// 534px; the bottom strip gets the same width and is pinned to its parent's bottom.
			holder.avatar1.setLayoutParams(new RelativeLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.495),
					(int) (ScreenUtils.getScreenWidth(context) * 0.495)));
			RelativeLayout.LayoutParams pm = new RelativeLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.495), RelativeLayout.LayoutParams.WRAP_CONTENT);
			pm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			holder.bottomLayout1.setLayoutParams(pm);
			if (!TextUtils.isEmpty(roomListB.getAvatar_big_url())) {
				imageLoader.displayImage(roomListB.getAvatar_big_url(), holder.avatar1, com.app.hx.R.drawable.icon_hotroom_defalut);
			}
			// Empty values are written as "" rather than skipped, so a reused row never shows the
			// previous room's text.
			holder.hostName1.setText(!TextUtils.isEmpty(roomListB.getNickname()) ? roomListB.getNickname() : "");
			// A positive count gets the "人" suffix, e.g. 35 shows as "35人"; zero shows nothing.
			holder.peopleCount1.setText(roomListB.getUser_num() > 0 ? roomListB.getUser_num() + "人" : "");
			holder.roomName1.setText(!TextUtils.isEmpty(roomListB.getName()) ? roomListB.getName() : "");
			// Rebuilt on each bind so the listener holds this position's room.
			holder.roomLayout1.setOnClickListener(new FirstRoomClickListener(this, roomListB));
		} else {
			holder.roomLayout1.setVisibility(View.INVISIBLE);
		}
		// Mirrors the first half field for field; a change to one half must be repeated in the
		// other.
		if (roomListB1 != null && roomListB1.getId() > 0) {
			Logger.info("dev", "roomListB1");
			holder.roomLayout2.setVisibility(View.VISIBLE);
			holder.avatar2.setRadius(5, 5);
			holder.avatar2.setLayoutParams(new RelativeLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.495),
					(int) (ScreenUtils.getScreenWidth(context) * 0.495)));
			RelativeLayout.LayoutParams pm = new RelativeLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.495), RelativeLayout.LayoutParams.WRAP_CONTENT);
			pm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			holder.bottomLayout2.setLayoutParams(pm);
			if (!TextUtils.isEmpty(roomListB1.getAvatar_big_url())) {
				imageLoader.displayImage(roomListB1.getAvatar_big_url(), holder.avatar2, com.app.hx.R.drawable.icon_hotroom_defalut);
			}
			holder.hostName2.setText(!TextUtils.isEmpty(roomListB1.getNickname()) ? roomListB1.getNickname() : "");
			holder.peopleCount2.setText(roomListB1.getUser_num() > 0 ? roomListB1.getUser_num() + "人" : "");
			holder.roomName2.setText(!TextUtils.isEmpty(roomListB1.getName()) ? roomListB1.getName() : "");
			holder.roomLayout2.setOnClickListener(new SecondRoomClickListener(this, roomListB1));
		} else {
			holder.roomLayout2.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Keeps the room id, owner id and channel in the callback so a confirmed password enters this
	 * exact room.
	 */
	void showPasswordDialog(int roomId, int userId, String channelName) {
		DialogManager.getInstance().showInputDialog(context, "房间已上锁", "密码", "请输入密码", 0, "取消", "进入房间", new PasswordDialogListener(this, roomId, userId, channelName));
	}

	/**
	 * Fields ending in 1 belong to the left room, those ending in 2 to the right one.
	 */
	private class HotRoomHolder {
		CircleImageView avatar1;
		TextView hostName1;
		TextView peopleCount1;
		TextView roomName1;
		CircleImageView avatar2;
		TextView hostName2;
		TextView peopleCount2;
		TextView roomName2;
		View roomLayout1;
		View roomLayout2;
		View bottomLayout1;
		View bottomLayout2;
	}

	/**
	 * Non-empty groups replace the items through refreshItems; null or empty clears the items and
	 * notifies the list itself.
	 */
	public void refresh() {
		if (onLoadMore.getRoomGroups() != null && onLoadMore.getRoomGroups().size() > 0) {
			refreshItems(onLoadMore.getRoomGroups());
		} else {
			clearItems();
			notifyDataSetChanged();
		}

	}
}
