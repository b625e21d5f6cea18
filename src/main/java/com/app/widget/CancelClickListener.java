/*
 * Click handler for the common dialog's cancel button: it cancels the owner's current dialog
 * first, then calls the callback's cancleListener.
 */
package com.app.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
  final DialogManager owner;
  final DialogManager.DialogCallback callback;
  
  CancelClickListener(DialogManager owner, DialogManager.DialogCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }
  
  @Override
  public void onClick(View view) {
    this.owner.dialog.cancel();
    this.callback.cancleListener();
  }
}
