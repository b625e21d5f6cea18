package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.LiveSeatP;

/**
 * Handles seat level responses through the same handleSeatUpdate path as seat mode.
 */
class LiveSeatRefreshCallback extends DataCallback {

    final RoomPresenter owner;

    LiveSeatRefreshCallback(RoomPresenter outerRef) {
        owner = outerRef;
    }

    @Override
    public void dataCallback(Object o1) {
        LiveSeatP liveSeatP = (LiveSeatP) o1;
        handleLiveSeatRefresh(liveSeatP);
    }


    public void handleLiveSeatRefresh(LiveSeatP liveSeatP) {
        owner.handleSeatUpdate(liveSeatP);
    }

}
