/*
 * Handles the reply to leaving the room. Success closes the room view. An error is shown only for
 * code -1 with a non-empty reason; every other error is silent.
 */
package com.app.chatRoom.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class ExitRoomCallback extends DataCallback {
    final RoomPresenter presenter;

    ExitRoomCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onExitResult((GeneralResultP) o);
    }

    public void onExitResult(GeneralResultP generalResultP) {
        if (presenter.checkCallbackData(generalResultP, false)) {
            if (generalResultP.isErrorNone()) {
                presenter.chatView.onRoomClose();
            } else {
                // Example: code -1 with a reason shows that reason. Code -2, or code -1 with an
                // empty reason, shows nothing, and onRoomClose is not called in any error case.
                if (generalResultP.getError_code() == -1 && !TextUtils.isEmpty(generalResultP.getError_reason())) {
                    presenter.chatView.requestDataFail(generalResultP.getError_reason());
                }
            }
        }
    }
}
