/*
 * Dialog button handler that only cancels the dialog; the activity reference is held but not read
 * here.
 */
package com.app.chatRoom;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final VioceRoomActivity activity;

    CancelDialogListener(VioceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
