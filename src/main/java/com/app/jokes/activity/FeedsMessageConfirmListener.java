/*
 * Dialog callback for the message screen. Confirming calls presenter.clearUnread(). The cancel and
 * custom callbacks are empty, so those choices take no action here.
 */
package com.app.jokes.activity;

import com.app.widget.DialogManager;

class FeedsMessageConfirmListener implements DialogManager.DialogCallback {
    final FeedsMessageActivity activity;

    FeedsMessageConfirmListener(FeedsMessageActivity feedsMessageActivity) {
        this.activity = feedsMessageActivity;
    }

    @Override
    public void sureListener() {
        activity.presenter.clearUnread();
    }

    @Override
    public void cancleListener() {

    }

    @Override
    public void customListener(Object t) {

    }
}
