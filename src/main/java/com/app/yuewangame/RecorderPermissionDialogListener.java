/*
 * Handles the recording-failure dialog raised by RecorderPermissionRunnable, reaching the activity
 * through that runnable. The dialog is always dismissed, and only button 0 leads anywhere.
 */
package com.app.yuewangame;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.app.ui.DialogClickListener;

class RecorderPermissionDialogListener implements DialogClickListener {
    final RecorderPermissionRunnable runnable;

    RecorderPermissionDialogListener(RecorderPermissionRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        dialog.dismiss();

        if (button == 0) {
            // Above API 22 (LOLLIPOP_MR1) the app's own details page is opened by package URI;
            // older versions get the general settings screen. Both use request code 450.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1){
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", runnable.activity.getPackageName(), null));
                runnable.activity.startActivityForResult(intent,450);
            } else {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                runnable.activity.startActivityForResult(intent,450);
            }
        }
    }
}
