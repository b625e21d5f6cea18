package com.app.widget;

import android.view.View;

/**
 * Sign-in button handler.
 */
class SignInSureListener implements View.OnClickListener {
  final DialogManager owner;
  
  final DialogManager.DialogCallback callback;
  
  SignInSureListener(DialogManager paramDialogManager, DialogManager.DialogCallback paramDialogCallback) {
    this.owner = paramDialogManager;
    this.callback = paramDialogCallback;
  }
  
  @Override
  public void onClick(View paramView) {
    this.callback.sureListener();
    // dismiss, not cancel, so an OnCancelListener set on this dialog would not fire.
    this.owner.dialog.dismiss();
  }
}
