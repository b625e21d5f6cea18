/*
 * Handles the follow button on a recommended-room row. For a room not yet followed, it records the
 * row's position in the adapter and then calls the presenter's loadSearchPage with the room's user
 * id.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.RoomListB;

class FollowClickListener implements View.OnClickListener {
    final RoomListAdapter3 owner;
    final RoomListB room;
    final int position;

    FollowClickListener(RoomListAdapter3 owner, RoomListB room, int position) {
        this.owner = owner;
        this.room = room;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!this.room.isIs_follow()) {
            // This is set before the presenter call so that markSelectedFollowed later flags this
            // row. A tap on a room that is already followed does nothing.
            this.owner.selectedPosition = this.position;
            this.owner.presenter.loadSearchPage(this.room.getUser_id());
        }
    }
}
