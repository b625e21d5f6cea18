/*
 * Handles a tap on a room avatar in the game-room list: it logs a Umeng event tagged with the list
 * as its source, then opens the detail screen for the room owner through the presenter's app
 * controller.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.RoomListB;
import com.app.yuewangame.DetailsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class GameIconClickListener implements View.OnClickListener {

	final GameRoomAdapter adapter;
	final RoomListB room;

	GameIconClickListener(GameRoomAdapter adapter, RoomListB room) {
		this.adapter = adapter;
		this.room = room;
	}

	@Override
	public void onClick(View v) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("src", "房间列表");
		MobclickAgent.onEvent(adapter.context, "10013", map);
		UserForm form = new UserForm();
		// Only the owner's user id goes into the form; the room id is not passed to the detail
		// screen.
		form.user_id = room.getUser_id();
		adapter.roomSource.getAppController().openActivity(DetailsActivity.class, form);
	}
}
