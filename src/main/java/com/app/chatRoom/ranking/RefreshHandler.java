/*
 * Ends the host's refresh state from a queued message; the message's what value is ignored, so 0
 * and 1 behave alike.
 */
package com.app.chatRoom.ranking;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final RankTopPresenter presenter;

    RefreshHandler(RankTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        this.presenter.host.requestDataFinish();
    }
}
