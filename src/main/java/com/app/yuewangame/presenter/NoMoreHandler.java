/*
 * Tells the follower list view that there is no more data and then ends its loading state. It does
 * this for any message it receives, ignoring what.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.os.Message;

/**
 * 没有更多
 */

class NoMoreHandler extends Handler {
    private final FollowerListPresenter presenter;

    NoMoreHandler(FollowerListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        presenter.view.requestDataFail("没有更多了!");
        presenter.view.requestDataFinish();
    }
}
