/*
 * Opens the activity's modify-name dialog and closes the host exit popup. All of the dialog's work
 * happens inside showModifyNameDialog.
 */
package com.app.chatRoom;

import android.view.View;

class RunActionClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    RunActionClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showModifyNameDialog();
        this.activity.hostExitPopup.dismiss();
    }
}
