/*
 * Handles a settings prompt on the recording screen. The dialog is dismissed first; button 0 then
 * opens system settings with request code 450, and any other button closes the recording screen.
 */
package com.app.yuewangame;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.app.ui.DialogClickListener;

class RecorderSettingsDialogListener implements DialogClickListener {
    final RecorderVoiceActivity activity;

    RecorderSettingsDialogListener(RecorderVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        dialog.dismiss();
        if (button == 0) {
            // Above API 22 the app's details page is targeted through a package URI; older
            // versions open the general settings screen.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1){
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivityForResult(intent,450);
            } else {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                activity.startActivityForResult(intent,450);
            }
        }else{
            activity.finish();
        }
    }
}
