package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.LiveSeatP;

/**
 * Behaves the same as SeatUpdateCallback. Each result goes unchecked to handleSeatUpdate.
 */
class SeatRefreshCallback2 extends DataCallback {

    final RoomPresenter seatManager;

    SeatRefreshCallback2(RoomPresenter seatManager){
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
