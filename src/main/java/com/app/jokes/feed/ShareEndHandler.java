/*
 * Shows a fixed message through requestDataFail when ShareTargetPresenter finds no more user or
 * group pages and posts message 0.
 */
package com.app.jokes.feed;

import android.os.Handler;
import android.os.Message;

class ShareEndHandler extends Handler {
    final ShareTargetPresenter presenter;

    ShareEndHandler(ShareTargetPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            presenter.view.requestDataFail("已经到尽头了哟!");
        }
    }

}
