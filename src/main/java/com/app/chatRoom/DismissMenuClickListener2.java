package com.app.chatRoom;

import android.view.View;

/**
 * Only dismisses the seat popup.
 */
class DismissMenuClickListener2 implements View.OnClickListener {
    final CpRoomActivity activity;

    DismissMenuClickListener2(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hostPopup.dismiss();
    }
}
