/*
 * Close-button handler for the seat selection dialog. It cancels the dialog, which is the way to
 * close it because the dialog is built non-cancelable.
 */
package com.app.chatRoom.views.seat;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final SeatSelectController owner;
    final Dialog dialog;

    DialogCancelListener(SeatSelectController controller, Dialog cancelDialog) {
        owner = controller;
        dialog = cancelDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
