/*
 * Ends the topic view's loading state when TopicPresenter finds no more pages.
 */
package com.app.jokes.feed;

import android.os.Handler;
import android.os.Message;

class TopicEndHandler extends Handler {
    final TopicPresenter presenter;

    TopicEndHandler(TopicPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message code is not checked; any message ends loading.
        presenter.view.requestDataFinish();
    }

}
