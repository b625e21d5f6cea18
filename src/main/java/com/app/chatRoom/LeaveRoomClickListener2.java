package com.app.chatRoom;

import android.view.View;

/**
 * Leave button of the exit popup. It closes the popup, quits the room, then ends the activity.
 */
class LeaveRoomClickListener2 implements View.OnClickListener {
    final ChatRoomActivity activity;

    LeaveRoomClickListener2(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitRoom2(false);
        // The popup is dismissed before finish() so no popup window stays on a finishing activity.
        activity.exitPop.dismiss();
        activity.presenter.loadGeneralByKeyJ();
        // finish() comes last, after the presenter has quit the room.
        activity.finish();
    }
}
