/*
 * Click handler that logs an analytics event tagged with the room-list source and then opens the
 * detail page of the room's owner, using the room's user id. RoomListAdapter attaches it to the
 * left avatar of each row.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.protocol.bean.RoomListB;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

//房间主人详情
class RoomDetailClickListener implements View.OnClickListener {
	final RoomListAdapter adapter;
	final RoomListB room;

	RoomDetailClickListener(RoomListAdapter roomListAdapter, RoomListB roomItem) {
		adapter = roomListAdapter;
		room = roomItem;
	}

	@Override
	public void onClick(View view) {
		Map<String,String> map=new HashMap<>();
		map.put("src","房间列表");
		MobclickAgent.onEvent(adapter.context,"10013",map);

		UserForm userForm = new UserForm();
		userForm.user_id = room.getUser_id();
		ControllerHub2.getEventDispatcher().goDetails(userForm);
	}
}
