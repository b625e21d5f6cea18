package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.LiveSeatP;

/**
 * Handles seat mode responses; all processing is done by RoomPresenter.handleSeatUpdate.
 */
class SeatModeCallback extends DataCallback {

    final RoomPresenter owner;

    SeatModeCallback(RoomPresenter outerRef) {
        owner = outerRef;
    }

    @Override
    public void dataCallback(Object o1) {
        LiveSeatP liveSeatP = (LiveSeatP) o1;
        handleLiveSeat(liveSeatP);
    }


    public void handleLiveSeat(LiveSeatP liveSeatP) {
        owner.handleSeatUpdate(liveSeatP);
    }
}
