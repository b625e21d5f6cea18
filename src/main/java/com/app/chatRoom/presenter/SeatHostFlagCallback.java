/*
 * Forwards a seat reply to the presenter's handleSeatUpdate. When the constructor's hostFlag is
 * positive, it first marks the reply isByHost.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.LiveSeatP;

class SeatHostFlagCallback extends DataCallback {

    final RoomPresenter seatManager;
    final int hostFlag;

    SeatHostFlagCallback(RoomPresenter roomPresenter, int hostFlag) {
        this.seatManager = roomPresenter;
        this.hostFlag = hostFlag;
    }

    @Override
    public void dataCallback(Object obj) {
        handleResult((LiveSeatP) obj);
    }

    public void handleResult(LiveSeatP seatP) {
        // A null reply skips the marking but still reaches handleSeatUpdate. A hostFlag of 0 or
        // less leaves isByHost as received.
        if (hostFlag > 0 && seatP != null )
            seatP.isByHost = true;
        seatManager.handleSeatUpdate(seatP);
    }

}
