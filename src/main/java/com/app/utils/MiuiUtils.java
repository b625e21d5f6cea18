/*
 * Sends the user to the vendor's permission editor by action and component, naming this package in
 * an extra. If that start throws, for example when the security app or activity is absent, the
 * standard app-details settings page for this package opens instead.
 */
package com.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Floating-window permission on Xiaomi phones.
 */
public class MiuiUtils {

    /**
     * Opens Xiaomi (MIUI)'s own screen for the floating-window permission, or else this app's settings page.
     */
    public static void openPermissionSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        // This app's package name travels in the extra_pkgname extra on the vendor intent.
        intent.putExtra("extra_pkgname", context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // The fallback builds a package: URI from this app's name, the form the app-details
            // settings action takes.
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(details);
        }
    }
}
