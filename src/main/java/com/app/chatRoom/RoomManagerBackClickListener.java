/*
 * Finishes the room manager screen when its back button is tapped.
 */
package com.app.chatRoom;

import android.view.View;

class RoomManagerBackClickListener implements View.OnClickListener {

    final RoomManagerActivity activity;

    RoomManagerBackClickListener(RoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
