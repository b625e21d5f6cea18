/*
 * Close button for ChatRoomActivity's topic dialog. A tap cancels topicDialog, which also fires
 * any cancel listener set on it.
 */
package com.app.chatRoom;

import android.view.View;

class TopicDialogCloseListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    TopicDialogCloseListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.topicDialog.cancel();
    }
}
