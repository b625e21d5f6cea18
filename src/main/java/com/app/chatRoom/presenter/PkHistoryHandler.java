/*
 * Handler that PkHistoryPresenter messages when the last history page is already loaded; it shows
 * a fixed no-more message and ends the view's loading state.
 */
package com.app.chatRoom.presenter;

import android.os.Handler;
import android.os.Message;

class PkHistoryHandler extends Handler {
    final PkHistoryPresenter presenter;

    PkHistoryHandler(PkHistoryPresenter pkHistoryPresenter) {
        presenter = pkHistoryPresenter;
    }

    @Override 
    public void handleMessage(Message message) {
        presenter.view.requestDataFail("没有更多数据了");
        presenter.view.requestDataFinish();
    }
}
