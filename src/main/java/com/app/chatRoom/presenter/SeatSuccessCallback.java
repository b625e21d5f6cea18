/*
 * Checks a seat reply with checkCallbackData. Only when the reply reports no error does it tell
 * the caller true and then give the reply to the presenter's handleSeatUpdate.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.LiveSeatP;

class SeatSuccessCallback extends DataCallback {

    final RoomPresenter seatManager;
    final DataCallback callback;

    SeatSuccessCallback(RoomPresenter roomPresenter, DataCallback dataCallback) {
        this.seatManager = roomPresenter;
        this.callback = dataCallback;
    }

    @Override
    public void dataCallback(Object obj) {
        handleResult((LiveSeatP) obj);
    }

    public void handleResult(LiveSeatP seatP) {
        if (!seatManager.checkCallbackData(seatP, false)) return;
        // Error replies are dropped here: the caller's callback is never invoked with false.
        if (seatP.isErrorNone()) {
            callback.dataCallback(true);
            seatManager.handleSeatUpdate(seatP);
        }
    }

}
