/*
 * Finishes the room history screen when its back button is tapped.
 */
package com.app.chatRoom;

import android.view.View;

class RoomHistoryBackClickListener implements View.OnClickListener {

    final RoomHistoryActivity activity;

    RoomHistoryBackClickListener(RoomHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
