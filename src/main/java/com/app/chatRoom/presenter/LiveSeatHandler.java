/*
 * Handler that LiveSeatPresenter messages when no further user page exists; it only ends the
 * view's loading state and shows no message.
 */
package com.app.chatRoom.presenter;

import android.os.Handler;
import android.os.Message;

class LiveSeatHandler extends Handler {
    final LiveSeatPresenter presenter;

    LiveSeatHandler(LiveSeatPresenter liveSeatPresenter) {
        presenter = liveSeatPresenter;
    }

    @Override 
    public void handleMessage(Message message) {
        presenter.view.requestDataFinish();
    }
}
