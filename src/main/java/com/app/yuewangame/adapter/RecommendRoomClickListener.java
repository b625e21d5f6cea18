/*
 * Forwards a tile tap to the adapter's callback with the item's name and its type as the category
 * id; the adapter attaches this listener only while that callback is non-null.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.RoomListB;

class RecommendRoomClickListener implements View.OnClickListener {

	final RecommendRoomAdapter adapter;
	final RoomListB room;

	RecommendRoomClickListener(RecommendRoomAdapter adapter, RoomListB room) {
		this.adapter = adapter;
		this.room = room;
	}

	@Override
	public void onClick(View v) {
		adapter.roomClickListener.onRoomClick(room.getName(), room.getType());
	}
}
