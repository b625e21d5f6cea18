/*
 * Click handler for the card area of the dialog_sign_in_hi sign-in dialog; sureListener runs
 * first, and the owner's dialog is dismissed afterward.
 */
package com.app.widget;

import android.view.View;

class SignInHiCardListener implements View.OnClickListener {
  final DialogManager owner;
  
  final DialogManager.DialogCallback callback;
  
  SignInHiCardListener(DialogManager owner, DialogManager.DialogCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }
  
  @Override
  public void onClick(View view) {
    this.callback.sureListener();
    this.owner.dialog.dismiss();
  }
}
