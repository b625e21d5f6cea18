/*
 * Click handler for leaving ChatRoomActivity that runs four steps in order: exitRoom(false),
 * dismissing exitPop, the presenter's loadGeneralByKeyJ, then finish, so the earlier steps act
 * while the activity is still open.
 */
package com.app.chatRoom;

import android.view.View;

/**
 * Leave button of the exit popup. It closes the popup, quits the room, then ends the activity.
 */
class ChatRoomLeaveClickListener implements View.OnClickListener {
    final ChatRoomActivity activity;

    ChatRoomLeaveClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitRoom(false);
        // The popup is dismissed before finish() so no popup window stays on a finishing activity.
        activity.exitPop.dismiss();
        activity.presenter.loadGeneralByKeyJ();
        // finish() comes last, after the presenter has quit the room.
        activity.finish();
    }
}
