/*
 * Passes a tap on a room row to the adapter's OnRoomClickListener, along with the room that row
 * was bound to.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.RoomListB;

/**
 * 房间点击事件
 */
class RoomClickListener implements View.OnClickListener {

    final RoomListB room;

    final RoomListAdapter adapter;

    RoomClickListener(RoomListAdapter roomListAdapter, RoomListB room) {
        this.adapter = roomListAdapter;
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onClick(room);
    }
}
