package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.RoomListB;

//进入房间
class RoomJoinClickListener implements View.OnClickListener {
	final RoomListAdapter adapter;
	final RoomListB room;

	RoomJoinClickListener(RoomListAdapter roomListAdapter, RoomListB roomItem) {
		adapter = roomListAdapter;
		room = roomItem;
	}

	@Override
	public void onClick(View view) {
		// Joins with an empty password; for a locked room the room request asks for the password
		// and retries with it (LiveRoomCallback).
		adapter.presenter.openUserProfile(room.getId(),room.getUser_id(),"",room.getChannel_name());
	}
}
