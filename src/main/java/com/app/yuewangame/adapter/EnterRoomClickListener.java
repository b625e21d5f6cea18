/*
 * Click handler bound to one room row. It asks the search adapter's presenter to enter that room,
 * passing the room id, the owner's user id and an empty string.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.RoomListB;

class EnterRoomClickListener implements View.OnClickListener {
    final RoomSearchAdapter adapter;
    final RoomListB room;
    
    EnterRoomClickListener(RoomSearchAdapter adapter, RoomListB room) {
        this.adapter = adapter;
        this.room = room;
    }

    @Override
    public void onClick(View view) {
        adapter.presenter.enterRoom(room.getId(), room.getUser_id(),"");
    }
}
