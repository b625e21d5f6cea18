/*
 * Click listener for a RoomListAdapter3 row that asks the adapter's presenter to enter the row's
 * room, passing its id and user id as read from the room object when tapped.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.RoomListB;

/**
 * Tapping the avatar enters the room through the search presenter with an empty password.
 */
class SearchRoomAvatarClickListener implements View.OnClickListener {
    final RoomListAdapter3 owner;
    final RoomListB room;

    SearchRoomAvatarClickListener(RoomListAdapter3 owner, RoomListB room) {
        this.owner = owner;
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        this.owner.presenter.enterRoom(this.room.getId(), this.room.getUser_id(), "");
    }
}
