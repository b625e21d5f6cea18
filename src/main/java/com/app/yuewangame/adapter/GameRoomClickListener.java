/*
 * On a row tap, builds a form marking the click as coming from "gang_up" with the room id and
 * owner id, and passes it with the room's lock flag to the presenter's enterRoomForm.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.RoomListB;

class GameRoomClickListener implements View.OnClickListener {

	final GameRoomAdapter adapter;
	final RoomListB room;

	GameRoomClickListener(GameRoomAdapter adapter, RoomListB room) {
		this.adapter = adapter;
		this.room = room;
	}

	@Override
	public void onClick(View v) {
		UserForm form = new UserForm();
		form.click_from = "gang_up";
		form.room_id = room.getId();
		form.user_id = room.getUser_id();
		adapter.roomSource.enterRoomForm(form, room.isLock());
	}
}
