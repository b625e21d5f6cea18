/*
 * Click handler for a room row's main avatar. It records the same analytics event as the other
 * avatar handlers, with the room-list source, and then opens the owner's user detail page through
 * the event dispatcher.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.protocol.bean.RoomListB;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

//房主头像, 打开用户详情
class RoomItemClickListener implements View.OnClickListener {
	final RoomListAdapter adapter;
	final RoomListB room;

	RoomItemClickListener(RoomListAdapter roomListAdapter, RoomListB roomItem) {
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
