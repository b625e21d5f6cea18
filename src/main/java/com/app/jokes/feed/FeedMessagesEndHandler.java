package com.app.jokes.feed;

import android.os.Handler;
import android.os.Message;

/**
 * At the last page this only hides loading on message 0.
 */
class FeedMessagesEndHandler extends Handler {
    final FeedMessagesPresenter presenter;

    FeedMessagesEndHandler(FeedMessagesPresenter this$0) {
        super();
        presenter = this$0;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            presenter.view.hideLoading();
        }
    }

}
