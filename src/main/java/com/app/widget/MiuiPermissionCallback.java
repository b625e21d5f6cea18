/*
 * Handles a FloatPermissionManager permission result: a true result hands the stored context to
 * MiuiUtils.openPermissionSettings, while a false one just writes an error log.
 */
package com.app.widget;

import android.content.Context;
import android.util.Log;

import com.app.utils.MiuiUtils;

class MiuiPermissionCallback implements FloatPermissionManager.PermissionResultCallback{

   final FloatPermissionManager manager;
   final Context context;

   MiuiPermissionCallback(FloatPermissionManager manager, Context context) {
      this.manager = manager;
      this.context = context;
   }


   @Override
   public void onResult(boolean ok) {
      if (ok) {
         MiuiUtils.openPermissionSettings(context);
      } else {
         Log.e("FloatPermissionManager", "ROM:miui, user manually refuse OVERLAY_PERMISSION");
      }
      }
}
