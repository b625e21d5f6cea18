/*
 * When the add button is tapped, opens AddRoomManagerActivity through goTo, passing the activity's
 * roomForm. No result is requested.
 */
package com.app.chatRoom;

import android.view.View;

class RoomManagerAddButtonClickListener implements View.OnClickListener {

    final RoomManagerActivity activity;

    RoomManagerAddButtonClickListener(RoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goTo(AddRoomManagerActivity.class, activity.roomForm);
    }
}
