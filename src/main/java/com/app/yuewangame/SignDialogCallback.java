/*
 * On confirm, asks the presenter to buy a sign-in for this day's date. It passes a
 * SignResultCallback that reaches the activity and the day back through this object.
 */
package com.app.yuewangame;

import com.app.model.protocol.bean.SignDayInfoB;
import com.app.yuewangame.dialog.SignDialog;

class SignDialogCallback implements SignDialog.SupplementCallback {
    final SignActivity activity;
    final SignDayInfoB signDay;

    SignDialogCallback(SignActivity activity, SignDayInfoB signDay) {
        this.activity = activity;
        this.signDay = signDay;
    }

    @Override
    public void onConfirm() {
        activity.presenter.purchaseSign(signDay.getDate(), new SignResultCallback(this));
    }
}
