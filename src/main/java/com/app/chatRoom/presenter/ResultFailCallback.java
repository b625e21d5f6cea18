/*
 * Passes the server reason to requestDataFail for every accepted general result, successful or
 * not.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class ResultFailCallback extends DataCallback {
    final RoomPresenter presenter;

    ResultFailCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onResultFail((GeneralResultP) o);
    }

    public void onResultFail(GeneralResultP generalResultP) {
        if (presenter.checkCallbackData(generalResultP, false)) {
            if (generalResultP.isErrorNone()) {
            }
            // Sits after the success test and outside it, so success replies also pass their
            // reason to requestDataFail.
            presenter.chatView.requestDataFail(generalResultP.getError_reason());
        }
    }
}
