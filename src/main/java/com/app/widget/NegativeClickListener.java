/*
 * Negative-button handler for showConfirmDialog: it dismisses the dialog and reports choice 1 to
 * the DialogClickListener, passing null as its view argument.
 */
package com.app.widget;

import android.content.DialogInterface;

import com.app.ui.DialogClickListener;

class NegativeClickListener implements DialogInterface.OnClickListener {
    final UpdateDialog owner;
    final DialogClickListener listener;

    NegativeClickListener(UpdateDialog owner, DialogClickListener listener) {
        this.owner=owner;
        this.listener=listener;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.onClick(null,1);
    }
}
