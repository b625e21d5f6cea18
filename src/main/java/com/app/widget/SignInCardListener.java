package com.app.widget;

import android.view.View;

/**
 * Handles taps on the whole sign-in card.
 */
class SignInCardListener implements View.OnClickListener {
  final DialogManager owner;
  
  final DialogManager.DialogCallback callback;
  
  SignInCardListener(DialogManager paramDialogManager, DialogManager.DialogCallback paramDialogCallback) {
    this.owner = paramDialogManager;
    this.callback = paramDialogCallback;
  }
  
  @Override
  public void onClick(View paramView) {
    // Behaves exactly like the sign-in button: sureListener first, then dismiss.
    this.callback.sureListener();
    this.owner.dialog.dismiss();
  }
}
