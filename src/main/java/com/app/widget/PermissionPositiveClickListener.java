/*
 * Click listener for the accepting button of the overlay permission prompt; it passes true to the
 * callback chosen in FloatPermissionManager.applyPermission, so what happens next depends entirely
 * on that callback.
 */
package com.app.widget;

import android.content.DialogInterface;

class PermissionPositiveClickListener implements DialogInterface.OnClickListener{
   final FloatPermissionManager manager;
   final FloatPermissionManager.PermissionResultCallback callback;

   PermissionPositiveClickListener(FloatPermissionManager manager, 
         FloatPermissionManager.PermissionResultCallback callback) {
      this.manager = manager;
      this.callback = callback;
   }
   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Acceptance reaches the callback first, whichever PermissionResultCallback was passed in,
      // then the dialog is dismissed.
      callback.onResult(true);
      dialog.dismiss();
   }

}
