/*
 * Clears the activity's endCallDialog reference when the dialog is dismissed, so code that checks
 * it for null finds no dialog held.
 */
package com.app.chatRoom;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final VioceRoomActivity activity;

    DialogDismissListener(VioceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.endCallDialog = null;
    }
}
