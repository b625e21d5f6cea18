/*
 * Holds the room id, owner id and channel for one password prompt. Only customListener acts: a
 * non-null input goes to enterRoom as the password, null shows a failure message, and the confirm
 * and cancel hooks do nothing.
 */
package com.app.yuewangame.adapter;

import com.app.widget.DialogManager;

class PasswordDialogListener implements DialogManager.DialogCallback {
	final int roomId;
	final String channelName;
	final HotRoomAdapter adapter;
	final int userId;

	PasswordDialogListener(HotRoomAdapter adapter, int roomId, int userId, String channelName) {
		this.adapter = adapter;
		this.roomId = roomId;
		this.userId = userId;
		this.channelName = channelName;
	}

	@Override
	public void sureListener() {

	}

	@Override
	public void cancleListener() {

	}

	@Override
	public void customListener(Object object) {
		// The dialog is expected to hand back the typed text as a String; an empty string is not
		// null and goes to enterRoom as it is.
		if (object != null) {
			adapter.onLoadMore.enterRoom(roomId, userId, (String) object, channelName);
		} else {
			adapter.onLoadMore.showFailure("亲，密码不能为空哟!");
		}
	}

}
