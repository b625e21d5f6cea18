package com.app.yuewangame;

import com.app.widget.DialogManager;

class SafetyBindMobileListener implements DialogManager.DialogCallback {
    final SafetyCenterActivity activity;

    SafetyBindMobileListener(SafetyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sureListener() {
        // Only confirm acts, opening the bind-mobile page through the router, so the next onResume
        // shows the new number. Cancel and custom do nothing.
        activity.returnedFromBind = true;
        activity.presenter.getAppController().getEventHandler().openWeex("url://m/users/bind_mobile");
    }

    @Override
    public void cancleListener() {

    }

    @Override
    public void customListener(Object o) {

    }
}
