package com.app.widget;

import android.view.View;

/**
 * Cancel handler whose callback runs before the dialog closes.
 */
class CancelNotifyListener implements View.OnClickListener {
  final DialogManager owner;
  final DialogManager.DialogCallback callback;
  
  CancelNotifyListener(DialogManager paramDialogManager, DialogManager.DialogCallback paramDialogCallback) {
    this.owner = paramDialogManager;
    this.callback = paramDialogCallback;
  }
  
  @Override
  public void onClick(View paramView) {
    // cancleListener runs while the dialog is still showing, and it may read the dialog's views.
    this.callback.cancleListener();
    this.owner.dialog.cancel();
  }
}
