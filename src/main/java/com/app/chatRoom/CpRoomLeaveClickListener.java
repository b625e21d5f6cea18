/*
 * Click handler for leaving CpRoomActivity. It reads exitPopup and presenter straight from the
 * activity, so both must be set before the tap; exitRoom always gets false.
 */
package com.app.chatRoom;

import android.view.View;

/**
 * Exits the room, closes the exit popup, asks the presenter to quit, then finishes the activity,
 * in that order.
 */
class CpRoomLeaveClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    CpRoomLeaveClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.exitRoom(false);
        this.activity.exitPopup.dismiss();
        this.activity.presenter.loadGeneralByKeyJ();
        this.activity.finish();
    }
}
