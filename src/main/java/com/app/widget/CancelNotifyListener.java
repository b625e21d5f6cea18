/*
 * Cancel-button handler for the change dialog: the callback's cancleListener runs first, then the
 * dialog held in the owner's dialog field is cancelled.
 */
package com.app.widget;

import android.view.View;

class CancelNotifyListener implements View.OnClickListener {
  final DialogManager owner;
  final DialogManager.DialogCallback callback;
  
  CancelNotifyListener(DialogManager owner, DialogManager.DialogCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }
  
  @Override
  public void onClick(View view) {
    this.callback.cancleListener();
    this.owner.dialog.cancel();
  }
}
