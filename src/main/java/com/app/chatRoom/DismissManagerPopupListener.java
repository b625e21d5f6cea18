/*
 * Click handler that dismisses the activity's timerPopup and nothing more, leaving timerOption and
 * the shown time label unchanged.
 */
package com.app.chatRoom;

import android.view.View;

class DismissManagerPopupListener implements View.OnClickListener {
    final AddRoomManagerActivity activity;

    DismissManagerPopupListener(AddRoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timerPopup.dismiss();
    }
}
