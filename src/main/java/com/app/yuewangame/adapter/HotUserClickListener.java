package com.app.yuewangame.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.RoomListB;

class HotUserClickListener implements View.OnClickListener {

	final HotUserAdapter adapter;
	final RoomListB room;

	HotUserClickListener(HotUserAdapter adapter, RoomListB room) {
		this.adapter = adapter;
		this.room = room;
	}

	@Override
	public void onClick(View v) {
		// Only the room id and the "star" source tag are sent. No user id is set on the form.
		UserForm form = new UserForm();
		form.room_id = room.getId();
		form.click_from = "star";
		adapter.userSource.submitEnterRoom(form);
	}
}
