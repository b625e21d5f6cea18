package com.app.widget;

import android.content.DialogInterface;

class NegativeClickListener2 implements DialogInterface.OnClickListener{

   final FloatPermissionManager manager;
   final FloatPermissionManager.PermissionResultCallback callback;

   NegativeClickListener2(FloatPermissionManager manager, FloatPermissionManager.PermissionResultCallback callback) {
      this.manager = manager;
      this.callback = callback;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The refusal reaches the callback before the dialog is dismissed.
      callback.onResult(false);
      dialog.dismiss();
   }
}
