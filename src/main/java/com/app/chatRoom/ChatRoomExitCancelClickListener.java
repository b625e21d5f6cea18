/*
 * Click handler that dismisses exitPop without a null check, so the popup must exist; nothing else
 * changes.
 */
package com.app.chatRoom;

import android.view.View;

/**
 * Cancel button of the exit popup. It only closes the popup, and the user stays in the room.
 */
class ChatRoomExitCancelClickListener implements View.OnClickListener {
    final ChatRoomActivity activity;

    ChatRoomExitCancelClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitPop.dismiss();
    }
}
