/*
 * Cancel entry of the seat menu; hostPopup must be non-null, and nothing but the popup changes.
 */
package com.app.chatRoom;

import android.view.View;

/**
 * Only dismisses the seat popup.
 */
class CpRoomSeatMenuCancelListener implements View.OnClickListener {
    final CpRoomActivity activity;

    CpRoomSeatMenuCancelListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hostPopup.dismiss();
    }
}
