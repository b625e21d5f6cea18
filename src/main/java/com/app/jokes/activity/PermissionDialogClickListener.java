/*
 * Handles a button press in the recording-failure dialog built by RecordPermissionRunnable. The
 * dialog is always dismissed, and only the button with which == 0 opens settings, with request
 * code 450.
 */
package com.app.jokes.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.app.ui.DialogClickListener;

class PermissionDialogClickListener implements DialogClickListener {
    final RecordPermissionRunnable activity;

    PermissionDialogClickListener(RecordPermissionRunnable recordPermissionRunnable) {
        this.activity = recordPermissionRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            // On versions above Android 5.1 (API 22), the app's own details page is opened; older
            // versions get the general settings screen.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI built from the recorder activity's package name picks this
                // app's details page.
                intent.setData(Uri.fromParts("package", activity.activity.getPackageName(), null));
                activity.activity.startActivityForResult(intent, 450);
            } else {
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                activity.activity.startActivityForResult(intent, 450);
            }
        }
    }
}
