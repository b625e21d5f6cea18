/*
 * Cancel-button handler for the group dialog: it calls the callback's cancleListener before
 * cancelling the owner's current dialog, so the callback runs while the dialog still shows.
 */
package com.app.widget;

import android.view.View;

class CancelGroupListener implements View.OnClickListener {
  final DialogManager owner;
  final DialogManager.DialogCallback callback;
  
  CancelGroupListener(DialogManager owner, DialogManager.DialogCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }
  
  @Override
  public void onClick(View view) {
    this.callback.cancleListener();
    this.owner.dialog.cancel();
  }
}
