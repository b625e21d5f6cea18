/*
 * Close button for the exit popup. It only dismisses exitPopup and does not act on the room.
 */
package com.app.chatRoom;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    CloseDialogClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.exitPopup.dismiss();
    }
}
