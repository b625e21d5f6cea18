/*
 * Handler that GiftRecordPresenter messages when loadMore finds the last page already loaded; it
 * shows a fixed no-more message and ends the view's loading state.
 */
package com.app.chatRoom.presenter;

import android.os.Handler;
import android.os.Message;

class GiftRecordHandler extends Handler {
    final GiftRecordPresenter presenter;

    GiftRecordHandler(GiftRecordPresenter giftRecordPresenter) {
        presenter = giftRecordPresenter;
    }

    @Override 
    public void handleMessage(Message message) {
        presenter.view.requestDataFail("没有更多了!");
        presenter.view.requestDataFinish();
    }
}
