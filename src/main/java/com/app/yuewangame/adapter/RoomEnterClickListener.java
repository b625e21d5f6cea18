/*
 * Handles a tap on a nearby user's home icon by entering the room that user is in, through the
 * adapter. The current user is read from the presenter on every tap, so the checks use the latest
 * room state.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.UserSimpleB;

class RoomEnterClickListener implements View.OnClickListener {
    final NearbyUserAdapter adapter;
    final UserSimpleB user;

    RoomEnterClickListener(NearbyUserAdapter adapter, UserSimpleB user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View arg0) {
        // a locked room asks for a password unless it is the own or the currently joined room
        if (user.getCurrent_room_id() == adapter.presenter.getCurrentUser()
                .getRoom_id()) {
            // Entering passes the tapped user's id along with the room id.
            adapter.enterRoom(user.getCurrent_room_id(), user.getId());
        } else {
            if (user.getCurrent_room_id() == adapter.presenter.getCurrentUser()
                    .getCurrent_room_id()) {
                adapter.enterRoom(user.getCurrent_room_id(), user.getId());
            } else {
                if (user.isCurrent_room_lock()) {
                    adapter.showRoomPasswordDialog(user.getCurrent_room_id(), user.getId());
                } else {
                    adapter.enterRoom(user.getCurrent_room_id(), user.getId());
                }
            }
        }
    }
}
