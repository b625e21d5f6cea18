/*
 * Ends the call-history view's loading state when a message arrives; the presenter posts one when
 * there is no further page.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.os.Message;

class CallHistoryHandler extends Handler {
    final CallHistoryPresenter presenter;

    CallHistoryHandler(CallHistoryPresenter callhistorypresenter) {
        super();
        this.presenter = callhistorypresenter;
    }

    public void handleMessage(Message message)
    {
        presenter.view.requestDataFinish();
    }
}
