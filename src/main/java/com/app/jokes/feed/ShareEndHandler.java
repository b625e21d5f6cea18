package com.app.jokes.feed;

import android.os.Handler;
import android.os.Message;

/**
 * Reports end-of-list to the view as a failure on message 0. Other message codes are ignored.
 */
class ShareEndHandler extends Handler {
    final ShareTargetPresenter presenter;

    ShareEndHandler(ShareTargetPresenter this$0) {
        super();
        presenter = this$0;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            presenter.view.requestDataFail("已经到尽头了哟!");
        }
    }

}
