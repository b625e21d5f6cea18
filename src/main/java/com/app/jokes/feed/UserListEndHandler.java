/*
 * Shows a fixed message through requestDataFail when UserListPresenter has no more pages and posts
 * message 0.
 */
package com.app.jokes.feed;

import android.os.Handler;
import android.os.Message;

class UserListEndHandler extends Handler {
    final UserListPresenter presenter;

    UserListEndHandler(UserListPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            presenter.view.requestDataFail("没有更多的数据!");
        }
    }

}
