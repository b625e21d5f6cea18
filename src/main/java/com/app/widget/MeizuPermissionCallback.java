/*
 * Handles a FloatPermissionManager permission result: when ok is true it calls
 * MeizuUtils.openPermissionSettings with the stored context, otherwise it only logs an error and
 * opens nothing.
 */
package com.app.widget;

import android.content.Context;
import android.util.Log;

import com.app.utils.MeizuUtils;

class MeizuPermissionCallback implements FloatPermissionManager.PermissionResultCallback {

    final FloatPermissionManager manager;
    final Context context;

    MeizuPermissionCallback(FloatPermissionManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onResult(boolean ok) {
        if (ok) {
            MeizuUtils.openPermissionSettings(context);
        } else {
            Log.e("FloatPermissionManager", "ROM:meizu, user manually refuse OVERLAY_PERMISSION");
        }
    }
}
