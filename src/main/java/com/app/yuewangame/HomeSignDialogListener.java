package com.app.yuewangame;

import com.app.yuewangame.dialog.SignDialog;

/**
 * Sign dialog callback
 */
class HomeSignDialogListener implements SignDialog.SignCallback {
    final HomeActivity activity;

    HomeSignDialogListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSubmit() {
        // Submitting the sign dialog signs in through homePresenter.loadSignInfo(), which opens the sign-in calendar.
        activity.homePresenter.loadSignInfo();
    }
}
