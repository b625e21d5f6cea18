/*
 * Handler owned by SearchPresenter2 that shows a fixed no-more text as a failure message on that
 * presenter's view.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.os.Message;

/**
 * Every message, whatever its what value, shows the no-more notice and ends the view's loading
 * state.
 */
class SearchNoMoreHandler extends Handler {
    /**
     * Held so the handler can reach presenter.view when a message is handled.
     */
    final SearchPresenter2 presenter;

    SearchNoMoreHandler(SearchPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        presenter.view.requestDataFail("没有更多了");
        presenter.view.requestDataFinish();
    }
}
