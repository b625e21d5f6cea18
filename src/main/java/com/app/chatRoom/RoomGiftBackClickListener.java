/*
 * Back button handler that finishes the room gift screen.
 */
package com.app.chatRoom;

import android.view.View;

class RoomGiftBackClickListener implements View.OnClickListener {

    final RoomGiftActivity activity;

    RoomGiftBackClickListener(RoomGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
