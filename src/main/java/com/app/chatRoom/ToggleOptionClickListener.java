/*
 * Sends the inverse of the activity's chatEnabled to setGiftMode and closes the exit popup.
 * chatEnabled itself is not changed here.
 */
package com.app.chatRoom;

import android.view.View;

class ToggleOptionClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    ToggleOptionClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.presenter.setGiftMode(!this.activity.chatEnabled);
        this.activity.hostExitPopup.dismiss();
    }
}
