/*
 * Handles the recorder's permission dialog. The dialog is always dismissed first. When which is 0,
 * the user is sent to system settings; any other value finishes the RecorderActivity. Settings are
 * started for a result with request code 450, so the activity's result handling sees the user's
 * return.
 */
package com.app.jokes.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.app.ui.DialogClickListener;

class RecorderPermissionDialogListener implements DialogClickListener {
    final RecorderActivity recorderActivity;

    RecorderPermissionDialogListener(RecorderActivity recorderActivity) {
        this.recorderActivity = recorderActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            // On API 23 and later this opens the app's own details page, built from its package
            // name; older versions open the general settings screen.
            if (Build.VERSION.SDK_INT > 22) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", recorderActivity.getPackageName(), null));
                recorderActivity.startActivityForResult(intent, 450);
            } else {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                recorderActivity.startActivityForResult(intent, 450);
            }
        } else {
            recorderActivity.finish();
        }
    }
}
