/*
 * Same handling as PresenterResultCallback. A reply only goes through RoomPresenter's
 * checkCallbackData with false, then isErrorNone when the check passes, and nothing is shown and
 * loading is not ended here.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class PresenterResultCallbackB extends DataCallback {
    final RoomPresenter presenter;

    PresenterResultCallbackB(RoomPresenter roomPresenter) {
        presenter = roomPresenter;
    }

    @Override
    public void dataCallback(Object data) {
        onResult((GeneralResultP) data);
    }

    public void onResult(GeneralResultP generalResultP) {
        // Result is only validated; nothing further is done on success
        if (presenter.checkCallbackData(generalResultP, false) && generalResultP.isErrorNone()) {
        }
    }
}
