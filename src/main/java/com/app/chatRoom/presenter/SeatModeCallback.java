/*
 * Casts each seat-mode reply to LiveSeatP and hands it to RoomPresenter without any check here. A
 * null reply is passed on as null, and a reply of any other type fails the cast.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.LiveSeatP;

/**
 * Handles seat mode responses; all processing is done by RoomPresenter.handleSeatUpdate.
 */
class SeatModeCallback extends DataCallback {

    final RoomPresenter presenter;

    SeatModeCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object data) {
        LiveSeatP liveSeatP = (LiveSeatP) data;
        handleLiveSeat(liveSeatP);
    }


    public void handleLiveSeat(LiveSeatP liveSeatP) {
        presenter.handleSeatUpdate(liveSeatP);
    }
}
