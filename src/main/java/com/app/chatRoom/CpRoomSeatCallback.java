/*
 * DataCallback that casts each delivered object to LiveSeatB and passes it to handleSeat, whose
 * body here does nothing.
 */
package com.app.chatRoom;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.LiveSeatB;

class CpRoomSeatCallback extends DataCallback {

    final CpRoomActivity activity;

    CpRoomSeatCallback(CpRoomActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void dataCallback(Object object) {
        // An object that is not a LiveSeatB throws ClassCastException; null is passed through
        // unchanged.
        handleSeat((LiveSeatB) object);
    }

    public void handleSeat(LiveSeatB seatB) {
    }
}
