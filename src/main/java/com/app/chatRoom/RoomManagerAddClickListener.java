/*
 * Starts AddRoomManagerActivity with the current roomForm through plain goTo navigation, without
 * asking for a result.
 */
package com.app.chatRoom;

import android.view.View;

class RoomManagerAddClickListener implements View.OnClickListener {

    final RoomManagerActivity activity;

    RoomManagerAddClickListener(RoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goTo(AddRoomManagerActivity.class, activity.roomForm);
    }
}
