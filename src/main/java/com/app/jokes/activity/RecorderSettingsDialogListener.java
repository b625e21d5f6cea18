/*
 * Dialog handler for the recorder screen. It always dismisses the dialog. When which is 0, it
 * opens system settings for a result under request code 450; any other value finishes the
 * RecorderActivity.
 */
package com.app.jokes.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.app.ui.DialogClickListener;

class RecorderSettingsDialogListener implements DialogClickListener {
    final RecorderActivity recorderActivity;

    RecorderSettingsDialogListener(RecorderActivity recorderActivity) {
        this.recorderActivity = recorderActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            // SDK versions above 22 get the app details page addressed by this package's name;
            // older ones get the top-level settings screen.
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
