package com.app.chatRoom;

import android.view.View;

/**
 * Only closes anchorSelfPop.
 */
class DismissSPopupListener implements View.OnClickListener {
    final ChatRoomActivity activity;

    DismissSPopupListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.anchorSelfPop.dismiss();
    }
}
