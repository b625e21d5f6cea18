/*
 * Confirm-button handler for the group dialog; the callback's sureListener runs before the owner's
 * current dialog is cancelled.
 */
package com.app.widget;

import android.view.View;

class SureGroupListener implements View.OnClickListener {
  final DialogManager owner;
  final DialogManager.DialogCallback callback;
  
  SureGroupListener(DialogManager owner, DialogManager.DialogCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }
  
  @Override
  public void onClick(View view) {
    this.callback.sureListener();
    this.owner.dialog.cancel();
  }
}
