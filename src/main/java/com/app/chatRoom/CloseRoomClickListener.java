/*
 * Click handler that finishes the activity directly, with no exit voice message and no end-call
 * handling.
 */
package com.app.chatRoom;

import android.view.View;

class CloseRoomClickListener implements View.OnClickListener {
    final VioceRoomActivity activity;

    CloseRoomClickListener(VioceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
