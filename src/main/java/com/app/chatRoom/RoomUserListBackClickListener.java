/*
 * Finishes the room user list screen when its back button is tapped.
 */
package com.app.chatRoom;

import android.view.View;

class RoomUserListBackClickListener implements View.OnClickListener {

    final RoomUserListActivity activity;

    RoomUserListBackClickListener(RoomUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
