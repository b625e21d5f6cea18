/*
 * Picks roomMode from the seat grid's visibility, 1 when it is VISIBLE (0) and 2 otherwise. It
 * stores the mode on the activity, calls loadSeatInfo with it and closes the exit popup.
 */
package com.app.chatRoom;

import android.view.View;

class SetRoomModeClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    SetRoomModeClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.seatGrid.getVisibility() == 0) {
            this.activity.roomMode = 1;
        } else {
            this.activity.roomMode = 2;
        }
        this.activity.presenter.loadSeatInfo(this.activity.roomMode);
        this.activity.hostExitPopup.dismiss();
    }
}
