/*
 * Confirm-button handler for a dialog: it stores the current time in milliseconds under the
 * first_run_time preference key and then dismisses the dialog.
 */
package com.app.yuewangame;

import android.app.Dialog;
import android.view.View;

import com.app.util.PreferenceUtil;

class ThirdAuthDialogConfirmListener implements View.OnClickListener {
    final Dialog dialog;

    final ThirdAuthActivity activity;

    ThirdAuthDialogConfirmListener(ThirdAuthActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Concatenating with an empty string turns the long timestamp into the String that
        // putString stores.
        PreferenceUtil.getInstance().putString("first_run_time", "" + System.currentTimeMillis());
        dialog.dismiss();
    }
}
