/*
 * Click handler that closes the dialog it was built with. The activity reference is kept, but
 * onClick does not touch it.
 */
package com.app.yuewangame;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses a dialog
 */
class HomeDialogCancelListener implements View.OnClickListener {
    final HomeActivity activity;
    final Dialog dialog;

    HomeDialogCancelListener(HomeActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
