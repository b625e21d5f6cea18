/*
 * Handles the three buttons of the take-picture popup. Each button is matched by identity against
 * the clicked view, and the popup is dismissed after any click.
 */
package com.app.jokes.activity;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

class WriteJokesMenuClickListener implements View.OnClickListener {
    final WriteJokesActivity activity;
    final Button sureButton;
    final Button galleryButton;
    final Button cancelButton;
    final PopupWindow popupWindow;

    WriteJokesMenuClickListener(WriteJokesActivity writeJokesActivity, Button sureButton, Button galleryButton, Button cancelButton, PopupWindow popupWindow) {
        this.activity = writeJokesActivity;
        this.sureButton = sureButton;
        this.galleryButton = galleryButton;
        this.cancelButton = cancelButton;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        if (v == sureButton) {
            // Above Android 5.1, the camera permissions are requested with request code 200 and
            // the camera is not opened here; older versions open it directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                activity.requestPermissions(activity.cameraPermissions, 200);
            } else {
                activity.openCamera();
            }
        } else if (v == galleryButton) {
            activity.openImagePicker();
        } else if (v == cancelButton) {
            // 取消操作
        }
        popupWindow.dismiss();
    }
}
