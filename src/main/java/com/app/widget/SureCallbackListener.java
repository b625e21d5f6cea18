/*
 * Click handler that calls the callback's sureListener while the dialog is still open, then
 * cancels owner.dialog, firing its cancel listener.
 */
package com.app.widget;

import android.view.View;

class SureCallbackListener implements android.view.View.OnClickListener {
    final DialogManager owner;
    final DialogManager.DialogCallback callback;

    SureCallbackListener(DialogManager owner, DialogManager.DialogCallback callback) {
    this.owner=owner;
    this.callback=callback;
    }

    @Override
    public void onClick(View v) {
        callback.sureListener();
        owner.dialog.cancel();
    }
}
