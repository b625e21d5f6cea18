package com.app.widget;

import android.view.View;

/**
 * Confirm handler for the group dialog.
 */
class SureGroupListener implements View.OnClickListener {
  final DialogManager owner;
  final DialogManager.DialogCallback callback;
  
  SureGroupListener(DialogManager paramDialogManager, DialogManager.DialogCallback paramDialogCallback) {
    this.owner = paramDialogManager;
    this.callback = paramDialogCallback;
  }
  
  @Override
  public void onClick(View paramView) {
    // sureListener runs before the cancel, while the dialog is still showing.
    this.callback.sureListener();
    this.owner.dialog.cancel();
  }
}
