/*
 * Click listener that only closes the activity's anchorSelfPopup.
 */
package com.app.chatRoom;

import android.view.View;

class CpRoomDismissListener implements View.OnClickListener {

    final CpRoomActivity activity;

    CpRoomDismissListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.anchorSelfPopup.dismiss();
    }
}
