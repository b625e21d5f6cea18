/*
 * Hides the loading indicator when FeedMessagesPresenter finds no more pages and posts message 0;
 * it runs on the looper of the thread that built the handler.
 */
package com.app.jokes.feed;

import android.os.Handler;
import android.os.Message;

class FeedMessagesEndHandler extends Handler {
    final FeedMessagesPresenter presenter;

    FeedMessagesEndHandler(FeedMessagesPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored.
        if (msg.what == 0) {
            presenter.view.hideLoading();
        }
    }

}
