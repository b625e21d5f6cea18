/*
 * Handles a FloatPermissionManager permission result by opening the system overlay-permission
 * screen for this package when the result is true, and only logging otherwise.
 */
package com.app.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.app.controller.ControllerLocator;

import java.lang.reflect.Field;

class OverlaySettingsCallback implements FloatPermissionManager.PermissionResultCallback{

   final FloatPermissionManager manager;
   final Context context;

   OverlaySettingsCallback(FloatPermissionManager manager, Context context) {
      this.manager = manager;
      this.context = context;
   }


   @Override
   public void onResult(boolean ok) {
      if (ok) {
         try {
            // The action name is read from the Settings constant by reflection; any failure,
            // including a platform without that field or no current activity, is caught and
            // logged.
            Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
            Intent intent = new Intent(field.get(null).toString());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // Started from the controller's current activity with request code 200, so that
            // activity receives the result.
            ControllerLocator.getController().getCurrentActivity().startActivityForResult(intent, 200);
         } catch (Exception e) {
            Log.e("FloatPermissionManager", Log.getStackTraceString(e));
         }
      } else {
         Log.d("FloatPermissionManager", "user manually refuse OVERLAY_PERMISSION");
      }
   }
}
