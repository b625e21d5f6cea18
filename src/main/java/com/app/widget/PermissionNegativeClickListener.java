/*
 * Click listener for the refusal button of the overlay permission prompt; it reports false to the
 * PermissionResultCallback chosen by FloatPermissionManager.applyPermission and then closes the
 * dialog.
 */
package com.app.widget;

import android.content.DialogInterface;

class PermissionNegativeClickListener implements DialogInterface.OnClickListener{

   final FloatPermissionManager manager;
   final FloatPermissionManager.PermissionResultCallback callback;

   PermissionNegativeClickListener(FloatPermissionManager manager, FloatPermissionManager.PermissionResultCallback callback) {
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
