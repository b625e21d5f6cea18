/*
 * Sign-in button handler for the dialog_sign_in layout; it notifies the callback through
 * sureListener before dismissing the owner's current dialog.
 */
package com.app.widget;

import android.view.View;

class SignInSureListener implements View.OnClickListener {
  final DialogManager owner;
  
  final DialogManager.DialogCallback callback;
  
  SignInSureListener(DialogManager owner, DialogManager.DialogCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }
  
  @Override
  public void onClick(View view) {
    this.callback.sureListener();
    this.owner.dialog.dismiss();
  }
}
