/*
 * Decides whether the app may draw overlay windows and, if not, prompts the user with a dialog.
 * checkPermission asks the system only on API 23 and later and treats older systems as granted.
 * applyPermission picks a PermissionResultCallback by API level and manufacturer. It then wires
 * that callback into both dialog buttons through the positive and negative click listeners, which
 * report true or false to it. The instance is a lazily made singleton shared across the process.
 */
package com.app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Checks and asks for the permission to draw the floating room window over other apps.
 */
public class FloatPermissionManager {
    /**
     * Created on the first getInstance call; the synchronized getter keeps two threads from making
     * two instances.
     */
    private static FloatPermissionManager instance = null;

    /**
     * The user's answer to the permission prompt: ok is true when the user agreed to go to settings.
     */
    public interface PermissionResultCallback {
        void onResult(boolean ok);
    }

    public static synchronized FloatPermissionManager getInstance() {
        if (instance == null) {
            instance = new FloatPermissionManager();
        }
        return instance;
    }

    public boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * Asks the user, then opens the phone maker's permission screen (or the system one).
     */
    public void applyPermission(Context context) {
        // A null manufacturer becomes an empty string, which matches no brand below and falls
        // through to the default callback.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        PermissionResultCallback callback;
        // On API 23 and later the brand is ignored and the system overlay callback is always
        // chosen. Brand checks run only below 23, and the first match wins: a lowercase maker
        // containing both huawei and xiaomi gets the Huawei callback.
        if (Build.VERSION.SDK_INT >= 23) {
            callback = new OverlaySettingsCallback(this, context);
        } else if (maker.contains("huawei")) {
            callback = new HuaweiPermissionCallback(this, context);
        } else if (maker.contains("meizu")) {
            callback = new MeizuPermissionCallback(this, context);
        } else if (maker.contains("xiaomi")) {
            callback = new MiuiPermissionCallback(this, context);
        } else if (maker.contains("360") || maker.contains("qiku")) {
            callback = new Rom360PermissionCallback(this, context);
        } else {
            callback = new OverlaySettingsCallback(this, context);
        }
        // Because the dialog is cancelable, closing it with back runs neither button listener, so
        // the callback then gets no result at all.
        new AlertDialog.Builder(context)
                .setCancelable(true)
                .setTitle("")
                .setMessage("您的手机没有授予悬浮窗权限，请开启后再试")
                .setPositiveButton("现在去开启", new PermissionPositiveClickListener(this, callback))
                .setNegativeButton("暂不开启", new PermissionNegativeClickListener(this, callback))
                .create()
                .show();
    }
}
