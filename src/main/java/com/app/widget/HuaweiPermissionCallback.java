/*
 * Handles a FloatPermissionManager permission result: a true result passes the stored context to
 * HuaweiUtils.openPermissionSettings, and a false one only writes an error log.
 */
package com.app.widget;

import android.content.Context;
import android.util.Log;

import com.app.utils.HuaweiUtils;

class HuaweiPermissionCallback implements FloatPermissionManager.PermissionResultCallback{

   final FloatPermissionManager manager;
   final Context context;

   HuaweiPermissionCallback(FloatPermissionManager manager, Context context) {
      this.manager = manager;
      this.context = context;
   }

   @Override
   public void onResult(boolean ok) {
      if (ok) {
         HuaweiUtils.openPermissionSettings(context);
      } else {
         Log.e("FloatPermissionManager", "ROM:huawei, user manually refuse OVERLAY_PERMISSION");
      }
   }
}
