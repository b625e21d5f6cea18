package com.app.yuewangame;

import com.app.widget.DialogManager;

/**
 * Confirming the dialog loads the sign-in details, which open the sign page. Cancel and the custom button do nothing.
 */
class ConfirmDialogListener implements DialogManager.DialogCallback {
    final HomeActivity activity;

    ConfirmDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sureListener() {
        activity.homePresenter.loadSignInfo();
    }

    @Override
    public void cancleListener() {

    }

    @Override
    public void customListener(Object object) {

    }
}
