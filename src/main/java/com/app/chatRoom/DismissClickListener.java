/*
 * Dismisses normalUserPopup and nothing else. KickUserClickListener closes the same popup after
 * its own action.
 */
package com.app.chatRoom;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    DismissClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.normalUserPopup.dismiss();
    }
}
