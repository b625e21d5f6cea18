/*
 * Sends a tap on the featured top room to the fragment's openRoom, which tags the entry as coming
 * from the hot tab.
 */
package com.app.mainTab;

import android.view.View;

import com.app.model.protocol.bean.RoomListB;

// click
class TopRoomClickListener implements View.OnClickListener {
    final HotRoomFragment fragment;
    final RoomListB room;

    TopRoomClickListener(HotRoomFragment fragment, RoomListB room) {
        this.fragment = fragment;
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        fragment.openRoom(room);
    }
}
