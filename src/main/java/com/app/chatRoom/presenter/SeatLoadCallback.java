/*
 * Tags a seat reply for LiveSeatPresenter with who made the change and leaves all further handling
 * to onSeatResult, so this class never touches the view.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.LiveSeatP;

/**
 * Marks host changes before handing off to onSeatResult. A null result passes through unmarked.
 */
class SeatLoadCallback extends DataCallback {
    final LiveSeatPresenter presenter;
    final int seatFlag;

    /**
     * seatFlag is fixed at construction. A value of zero or below leaves isByHost as the reply
     * carried it.
     */
    SeatLoadCallback(LiveSeatPresenter liveSeatPresenter, int seatFlag) {
        presenter = liveSeatPresenter;
        this.seatFlag = seatFlag;
    }

    @Override
    public void dataCallback(Object data) {
        onSeat((LiveSeatP) data);
    }

    public void onSeat(LiveSeatP liveSeatP) {
        // A positive flag marks the seat change as made by the host
        if (seatFlag > 0 && liveSeatP != null) {
            liveSeatP.isByHost = true;
        }
        presenter.onSeatResult(liveSeatP);
    }
}
