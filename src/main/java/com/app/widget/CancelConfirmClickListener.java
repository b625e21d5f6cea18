/*
 * Click handler that calls the callback's cancleListener while the dialog is still showing, and
 * cancels owner.dialog only afterwards, firing its cancel listener last.
 */
package com.app.widget;

import android.view.View;

class CancelConfirmClickListener implements android.view.View.OnClickListener {
    final DialogManager owner;
    final DialogManager.DialogCallback callback;

    CancelConfirmClickListener(DialogManager owner, DialogManager.DialogCallback callback) {

    this.owner=owner;
    this.callback=callback;
    }

    @Override
    public void onClick(View v) {
        callback.cancleListener();
        owner.dialog.cancel();
    }
}
