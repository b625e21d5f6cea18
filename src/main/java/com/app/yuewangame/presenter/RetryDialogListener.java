/*
 * Button handlers for the dialog that InitPingCallback opens. The sure action finishes the
 * activity that serves as the start-up view, the cancel action calls loadCommons again, and custom
 * events are ignored.
 */
package com.app.yuewangame.presenter;

import android.app.Activity;

import com.app.widget.DialogManager.DialogCallback;

class RetryDialogListener implements DialogCallback {
    final InitPingCallback parent;

    RetryDialogListener(InitPingCallback initpingcallback) {
        super();
        this.parent = initpingcallback;
    }

    @Override
    public void sureListener() {
        ((Activity) parent.presenter.presenter.view).finish();
    }

    @Override
    public void cancleListener() {
        parent.presenter.presenter.loadCommons();
    }

    @Override
    public void customListener(Object o) {

    }
}
