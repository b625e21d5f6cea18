/*
 * Decides how a tap on the right room of a hot-room row enters it, with the same rules as the left
 * room: the current room and unlocked rooms go straight to enterRoom with an empty password, while
 * a locked room opens the adapter's password dialog.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.FRuntimeData;
import com.app.model.protocol.bean.RoomListB;

class SecondRoomClickListener implements View.OnClickListener {

	final HotRoomAdapter adapter;
	final RoomListB roomListB1;

	SecondRoomClickListener(HotRoomAdapter adapter, RoomListB roomListB1) {
		this.adapter = adapter;
		this.roomListB1 = roomListB1;
	}

	@Override
	public void onClick(View v) {
		// Tested before the lock flag, so returning to the room the user is already in skips the
		// password prompt.
		if (FRuntimeData.getInstance().getCurrentRoomId() == roomListB1.getId()) {
			adapter.onLoadMore.enterRoom(roomListB1.getId(), roomListB1.getUser_id(), "", roomListB1.getChannel_name());
		} else if (roomListB1.isLock()) {
			adapter.showPasswordDialog(roomListB1.getId(), roomListB1.getUser_id(), roomListB1.getChannel_name());
		} else {
			adapter.onLoadMore.enterRoom(roomListB1.getId(), roomListB1.getUser_id(), "", roomListB1.getChannel_name());
		}
	}
}
