/*
 * Sign-in button handler for the dialog_sign_in_hi layout: it calls sureListener on the callback,
 * then dismisses the dialog stored in the owner.
 */
package com.app.widget;

import android.view.View;

class SignInHiSureListener implements View.OnClickListener {
  final DialogManager owner;
  
  final DialogManager.DialogCallback callback;
  
  SignInHiSureListener(DialogManager owner, DialogManager.DialogCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }
  
  @Override
  public void onClick(View view) {
    this.callback.sureListener();
    this.owner.dialog.dismiss();
  }
}
