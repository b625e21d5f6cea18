/*
 * Forwards each seat reply that checkCallbackData accepts to the presenter's handleSeatUpdate.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.LiveSeatP;

class LiveSeatCallback extends DataCallback {
    final RoomPresenter presenter;

    LiveSeatCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onLiveSeatResult((LiveSeatP) o);
    }

    public void onLiveSeatResult(LiveSeatP liveSeatP) {
        if (presenter.checkCallbackData(liveSeatP, false)) {
            // No isErrorNone test runs in this callback, so replies reporting an error reach
            // handleSeatUpdate too.
            presenter.handleSeatUpdate(liveSeatP);
        }
    }
}
