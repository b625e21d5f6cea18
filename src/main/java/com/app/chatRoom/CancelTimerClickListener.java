package com.app.chatRoom;

import android.view.View;

class CancelTimerClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    CancelTimerClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only cancels topicDialog; no timer is touched here.
        activity.topicDialog.cancel();
    }
}
