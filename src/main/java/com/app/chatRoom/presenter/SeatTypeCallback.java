/*
 * Casts each seat-type reply to LiveSeatP and forwards it to RoomPresenter.handleSeatUpdate.
 * SeatModeCallback takes the same path, so both kinds of reply are handled by one method.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.LiveSeatP;

/**
 * Behaves the same as SeatUpdateCallback. Each result goes unchecked to handleSeatUpdate.
 */
class SeatTypeCallback extends DataCallback {

    final RoomPresenter seatManager;

    SeatTypeCallback(RoomPresenter seatManager){
        this.seatManager = seatManager;
    }

    @Override
    public void dataCallback(Object data) {
        handleSeat( (LiveSeatP) data );
    }

    public void handleSeat(LiveSeatP seatP){
        seatManager.handleSeatUpdate(seatP);
    }

}
