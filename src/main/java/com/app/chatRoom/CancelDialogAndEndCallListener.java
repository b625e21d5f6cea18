/*
 * Dialog button handler that cancels the dialog and then has the room presenter reload video info,
 * the same call used when a call ends elsewhere.
 */
package com.app.chatRoom;

import android.content.DialogInterface;

class CancelDialogAndEndCallListener implements DialogInterface.OnClickListener {
    final VioceRoomActivity activity;

    CancelDialogAndEndCallListener(VioceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.roomPresenter.loadVideoInfo();
    }
}
