package com.app.mainTab;

import android.view.View;

import com.app.model.protocol.bean.RoomListB;

/**
 * Each row gets its own listener bound to its room, so a click opens the room that row was built
 * with.
 */
class RoomClickListener implements View.OnClickListener {
    final RoomListB room;
    final HotRoomFragment.RoomGridAdapter owner;

    RoomClickListener(HotRoomFragment.RoomGridAdapter roomGridAdapter, RoomListB room) {
        this.owner = roomGridAdapter;
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        this.owner.fragment.openRoom(this.room);
    }
}
