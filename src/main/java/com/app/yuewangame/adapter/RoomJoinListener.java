/*
 * Enters the tapped room by passing its id, its owner's user id, an empty string and its channel
 * name to the RoomListAdapter2 data source's enterSearchRoom.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.RoomListB;

class RoomJoinListener implements View.OnClickListener {
    final RoomListAdapter2 owner;
    final RoomListB room;

    RoomJoinListener(RoomListAdapter2 owner, RoomListB room) {
        this.owner = owner;
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        this.owner.dataSource.enterSearchRoom(this.room.getId(), this.room.getUser_id(), "", this.room.getChannel_name());
    }
}
