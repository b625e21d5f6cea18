/*
 * Dialog callback for the account security screen. On confirm it clears the activity title and
 * shows the activity's accountFragment; the cancel and custom callbacks do nothing.
 */
package com.app.yuewangame;

import com.app.widget.DialogManager;

/**
 * Dialog callback for account security
 */
class AccountSecurityDialogListener implements DialogManager.DialogCallback {
    final AccountSecurityActivity activity;

    AccountSecurityDialogListener(AccountSecurityActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void sureListener() {
        activity.setTitle("");
        activity.showFragment(activity.accountFragment);
    }

    @Override
    public void cancleListener() {
    }

    @Override
    public void customListener(Object obj) {
    }
}
