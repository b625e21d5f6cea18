/*
 * Close button for hostExitPopup. It only dismisses that popup, while CloseDialogClickListener
 * closes exitPopup.
 */
package com.app.chatRoom;

import android.view.View;

class CloseMenuClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    CloseMenuClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hostExitPopup.dismiss();
    }
}
