/*
 * Handles the reply to a seat request. Success tells the view that the seat at the captured index
 * is unlocked. An error is shown only for code -1 with a non-empty reason.
 */
package com.app.chatRoom.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class SeatJoinCallback extends DataCallback {
    final RoomPresenter presenter;
    /**
     * Seat index captured at request time and passed unchanged to onSeatUnlocked.
     */
    final int seatIndex;

    SeatJoinCallback(RoomPresenter presenter, int seatIndex) {
        this.presenter = presenter;
        this.seatIndex = seatIndex;
    }

    @Override
    public void dataCallback(Object o) {
        onSeatJoinResult((GeneralResultP) o);
    }

    public void onSeatJoinResult(GeneralResultP generalResultP) {
        if (presenter.checkCallbackData(generalResultP, false)) {
            if (generalResultP.isErrorNone()) {
                presenter.chatView.onSeatUnlocked(seatIndex);
            } else {
                // Other error codes, or code -1 with an empty reason, give no feedback at all.
                if (generalResultP.getError_code() == -1 && !TextUtils.isEmpty(generalResultP.getError_reason())) {
                    presenter.chatView.requestDataFail(generalResultP.getError_reason());
                }
            }
        }
    }
}
