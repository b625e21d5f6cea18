/*
 * Click handler that cancels the owner's dialog and then calls the callback's cancleListener, so
 * the callback runs after the dialog is already closed.
 */
package com.app.widget;

import android.view.View;

class CancelCallbackClickListener implements android.view.View.OnClickListener {
    final DialogManager owner;
    final DialogManager.DialogCallback callback;

    CancelCallbackClickListener(DialogManager owner, DialogManager.DialogCallback callback) {

    this.owner=owner;
    this.callback=callback;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.cancel();
        callback.cancleListener();
    }
}
