/*
 * Handles a FloatPermissionManager permission result: when ok is true the stored context goes to
 * Rom360Utils.openPermissionSettings, otherwise it only logs an error and opens nothing.
 */
package com.app.widget;

import android.content.Context;
import android.util.Log;

import com.app.utils.Rom360Utils;

class Rom360PermissionCallback implements FloatPermissionManager.PermissionResultCallback
{


    final FloatPermissionManager manager;
    final Context context;

    Rom360PermissionCallback(FloatPermissionManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }


    @Override
    public void onResult(boolean ok) {
        if (ok) {
            Rom360Utils.openPermissionSettings(context);
        } else {
            Log.e("FloatPermissionManager", "ROM:360, user manually refuse OVERLAY_PERMISSION");
        }
    }
}
