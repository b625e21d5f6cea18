/*
 * On an avatar tap in the interest list, builds a form with the room id, the owner's user id and
 * "interest" as the click origin, and submits it through the presenter's submitEnterRoom.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.RoomListB;

class InterestUserClickListener implements View.OnClickListener {

	final InterestUserAdapter adapter;
	final RoomListB room;

	InterestUserClickListener(InterestUserAdapter adapter, RoomListB room) {
		this.adapter = adapter;
		this.room = room;
	}

	@Override
	public void onClick(View v) {
		UserForm form = new UserForm();
		form.room_id = room.getId();
		form.user_id = room.getUser_id();
		form.click_from = "interest";
		adapter.userSource.submitEnterRoom(form);
	}
}
