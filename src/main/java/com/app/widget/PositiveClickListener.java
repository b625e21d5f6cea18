/*
 * Positive-button handler for showConfirmDialog that dismisses the dialog and reports choice 0 to
 * the DialogClickListener.
 */
package com.app.widget;

import android.content.DialogInterface;

import com.app.ui.DialogClickListener;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final UpdateDialog owner;
    final DialogClickListener listener;

    PositiveClickListener(UpdateDialog owner, DialogClickListener listener) {
        this.owner=owner;
        this.listener=listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Any exception thrown by the listener is printed and swallowed, so it does not escape the
        // button's click handling.
        try {
            listener.onClick(null,0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
