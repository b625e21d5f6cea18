/*
 * Decides how a tap on the left room of a hot-room row enters it: the room the user is already in,
 * and any unlocked room, go straight to the presenter's enterRoom with an empty password, while a
 * locked room opens the adapter's password dialog.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.FRuntimeData;
import com.app.model.protocol.bean.RoomListB;

class FirstRoomClickListener implements View.OnClickListener {

	final HotRoomAdapter adapter;
	final RoomListB roomListB;

	FirstRoomClickListener(HotRoomAdapter adapter, RoomListB roomListB) {
		this.adapter = adapter;
		this.roomListB = roomListB;
	}

	@Override
	public void onClick(View v) {
		// Checked before the lock flag, so returning to the current room never asks for its
		// password.
		if (roomListB.getId() == FRuntimeData.getInstance().getCurrentRoomId()) {
			adapter.onLoadMore.enterRoom(roomListB.getId(), roomListB.getUser_id(), "", roomListB.getChannel_name());
		} else if (roomListB.isLock()) {
			adapter.showPasswordDialog(roomListB.getId(), roomListB.getUser_id(), roomListB.getChannel_name());
		} else {
			adapter.onLoadMore.enterRoom(roomListB.getId(), roomListB.getUser_id(), "", roomListB.getChannel_name());
		}
	}
}
