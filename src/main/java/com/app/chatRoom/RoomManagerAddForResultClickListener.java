/*
 * Opens AddRoomManagerActivity with roomForm through goToForResult, using request code 1. The
 * manager screen can match that code when a result comes back.
 */
package com.app.chatRoom;

import android.view.View;

class RoomManagerAddForResultClickListener implements View.OnClickListener {

    final RoomManagerActivity activity;

    RoomManagerAddForResultClickListener(RoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToForResult(AddRoomManagerActivity.class, activity.roomForm, 1);
    }
}
