/*
 * Button handler for a music library dialog. It only cancels the dialog, whatever button index it
 * receives.
 */
package com.app.chatRoom;

import android.content.DialogInterface;

class MusicLibraryDialogCancelListener implements DialogInterface.OnClickListener {

    final MusicLibraryActivity activity;

    MusicLibraryDialogCancelListener(MusicLibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
