/*
 * Dialog callback for PersonalFeedsActivity. The confirm action opens NameAuthActivity through the
 * activity's goTo helper. The cancel and custom callbacks have empty bodies, so those choices
 * trigger nothing here.
 */
package com.app.jokes.activity;

import com.app.activity.NameAuthActivity;
import com.app.widget.DialogManager;

class NameAuthDialogListener implements DialogManager.DialogCallback {
    final PersonalFeedsActivity personalFeedsActivity;

    NameAuthDialogListener(PersonalFeedsActivity personalFeedsActivity) {
        this.personalFeedsActivity = personalFeedsActivity;
    }

    @Override
    public void sureListener() {
        personalFeedsActivity.goTo(NameAuthActivity.class);
    }

    @Override
    public void cancleListener() {

    }

    @Override
    public void customListener(Object obj) {

    }
}
