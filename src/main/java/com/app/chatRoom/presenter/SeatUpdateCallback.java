/*
 * Casts each result to LiveSeatP and passes it unchecked, null included, to the presenter's
 * handleSeatUpdate.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.LiveSeatP;

class SeatUpdateCallback extends DataCallback {

    final RoomPresenter seatManager;

    SeatUpdateCallback(RoomPresenter roomPresenter) {
        this.seatManager = roomPresenter;
    }

    @Override
    public void dataCallback(Object data) {
        handleSeat((LiveSeatP) data);
    }

    public void handleSeat(LiveSeatP seatP) {
        seatManager.handleSeatUpdate(seatP);
    }
}
