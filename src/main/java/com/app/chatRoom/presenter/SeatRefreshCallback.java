/*
 * Refreshes a single seat. A success reply with a positive id goes to the presenter's
 * handleSeatUpdate. Otherwise, when the reply's user_id is not positive, the seat at the captured
 * position is set through setSeatState.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.LiveSeatP;

class SeatRefreshCallback extends DataCallback {
    final RoomPresenter presenter;
    final int seatPosition;

    SeatRefreshCallback(RoomPresenter presenter, int seatPosition) {
        this.presenter = presenter;
        this.seatPosition = seatPosition;
    }

    @Override
    public void dataCallback(Object o) {
        onSeatRefreshResult((LiveSeatP) o);
    }

    public void onSeatRefreshResult(LiveSeatP liveSeatP) {
        // Only a null test guards this reply; checkCallbackData is not called.
        if (liveSeatP != null) {
            if (liveSeatP.isErrorNone()) {
                // Example: id 7 goes to handleSeatUpdate. Id 0 with user_id 0 calls
                // setSeatState(position, true). Id 0 with user_id 5 does nothing.
                if (liveSeatP.id > 0) {
                    presenter.handleSeatUpdate(liveSeatP);
                } else {
                    if (liveSeatP.user_id <= 0) {
                        presenter.chatView.setSeatState(seatPosition, true);
                    }
                }
            }
        }
    }
}
