/*
 * Opens the system settings app's overlay-settings activity by explicit component name for the
 * floating-window permission. If that start throws, for example when the activity is absent, the
 * standard app-details page for this package opens instead.
 */
package com.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Floating-window permission on 360 phones.
 */
public class Rom360Utils {

    /**
     * Opens 360's own screen for the floating-window permission, or else this app's settings page.
     */
    public static void openPermissionSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets a context that is not an activity, such as the application, start these
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(details);
        }
    }
}
