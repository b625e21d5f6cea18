/*
 * Click handler for the in-room icon on a friend-search row. It asks the fragment's presenter to
 * join the user's current room, passing that room id, the row's id and the room's lock flag.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.app.model.protocol.bean.RoomListB;

class RoomEnterListener implements View.OnClickListener {
    final FriendSearchFragment.SearchAdapter adapter;
    final RoomListB room;

    RoomEnterListener(FriendSearchFragment.SearchAdapter adapter, RoomListB roomListB) {
        this.adapter = adapter;
        this.room = roomListB;
    }

    @Override
    public void onClick(View view) {
        this.adapter.getFragment().presenter.joinRoom(this.room.getCurrent_room_id(), this.room.getId(), this.room.isCurrent_room_lock());
    }
}
