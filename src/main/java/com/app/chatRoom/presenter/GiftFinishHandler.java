/*
 * Ends the gift view's loading state: any message it receives, whatever its contents, calls the
 * presenter view's requestDataFinish.
 */
package com.app.chatRoom.presenter;

import android.os.Handler;
import android.os.Message;

class GiftFinishHandler extends Handler {
    final GiftStorePresenter presenter;

    GiftFinishHandler(GiftStorePresenter presenter) {
        super();
        this.presenter = presenter;
    }


    @Override
    public void handleMessage(Message msg) {
        presenter.view.requestDataFinish();
    }
}
