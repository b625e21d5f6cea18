/*
 * Click handler for a room row's right avatar. It always logs the room-list analytics event, then
 * opens the other user's detail page only when the room carries other-user data.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.protocol.bean.RoomListB;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

//非房主对方详情
class RoomOtherUserClickListener implements View.OnClickListener {
	final RoomListAdapter adapter;
	final RoomListB room;

	RoomOtherUserClickListener(RoomListAdapter roomListAdapter, RoomListB roomItem) {
		adapter = roomListAdapter;
		room = roomItem;
	}

	@Override
	public void onClick(View view) {
		Map<String,String> map=new HashMap<>();
		map.put("src","房间列表");
		MobclickAgent.onEvent(adapter.context,"10013",map);

		UserForm userForm = new UserForm();
		// With no other-user data, the click ends after the event is logged.
		if (null != room.getOther_user()) {
			userForm.user_id = room.getOther_user().getOther_user_id();
			ControllerHub2.getEventDispatcher().goDetails(userForm);
		}

	}
}
