package com.app.mainTab;

import android.os.Handler;
import android.os.Message;

class PresenterHandler extends Handler {
    final HotRoomsPresenter presenter;

    PresenterHandler(HotRoomsPresenter hotRoomsPresenter) {
        this.presenter = hotRoomsPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            this.presenter.view.requestDataFail("没有更多数据了！");
        }
        // Runs for any message, not only what 0, so loading always finishes.
        this.presenter.getView().requestDataFinish();
    }
}
