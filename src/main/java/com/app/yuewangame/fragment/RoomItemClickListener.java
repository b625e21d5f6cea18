/*
 * Relays a tap on a room cell's avatar to the adapter's clickListener, with the room captured when
 * the cell was bound.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.app.model.protocol.bean.RoomListB;

class RoomItemClickListener implements View.OnClickListener {
    final RoomListAdapter owner;
    final RoomListB room;

    RoomItemClickListener(RoomListAdapter owner, RoomListB room) {
        this.owner = owner;
        this.room = room;
    }

    @Override
    public void onClick(View view) {
        owner.clickListener.onRoomClick(room);
    }
}
