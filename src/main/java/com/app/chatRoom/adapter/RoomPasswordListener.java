/*
 * Dialog callback for a locked room's password prompt that holds the room, owner and channel to
 * open. Only customListener acts: a non-null entry is cast to String and passed as the password to
 * the presenter's openUserProfile, while null shows an empty-password error.
 */
package com.app.chatRoom.adapter;

import com.app.widget.DialogManager;

class RoomPasswordListener implements DialogManager.DialogCallback {
	final RoomListAdapter adapter;
	final int roomId;
	final int ownerId;
	final String channelName;

	RoomPasswordListener(RoomListAdapter roomListAdapter, int room,
			int owner, String channel) {
		adapter = roomListAdapter;
		roomId = room;
		ownerId = owner;
		channelName = channel;
	}

	@Override
	public void sureListener() {

	}

	@Override
	public void cancleListener() {

	}

	@Override
	public void customListener(Object obj) {
		if (obj != null) {
			adapter.presenter.openUserProfile(roomId, ownerId, (String) obj, channelName);
		} else {
			adapter.presenter.showError("亲，密码不能为空哟!");
		}
	}
}
