/*
 * Click handler for the card area of the sign-in dialog: it calls the callback's sureListener,
 * then dismisses rather than cancels the owner's current dialog.
 */
package com.app.widget;

import android.view.View;

class SignInCardListener implements View.OnClickListener {
  final DialogManager owner;
  
  final DialogManager.DialogCallback callback;
  
  SignInCardListener(DialogManager owner, DialogManager.DialogCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }
  
  @Override
  public void onClick(View view) {
    this.callback.sureListener();
    this.owner.dialog.dismiss();
  }
}
