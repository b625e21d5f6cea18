/*
 * Ends the view's loading state when FeedsPresenter finds no further page of feeds or comments to
 * fetch.
 */
package com.app.jokes.feed;

import android.os.Handler;
import android.os.Message;

class FeedsEndHandler extends Handler {
    final FeedsPresenter presenter;

    FeedsEndHandler(FeedsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            presenter.view.requestDataFinish();
        }
    }

}
