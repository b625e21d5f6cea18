/*
 * Runs a general result through the presenter's checkCallbackData and nothing more; no branch here
 * makes a view call.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class PlainResultCallback extends DataCallback {
    final RoomPresenter presenter;

    PlainResultCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onPlainResult((GeneralResultP) o);
    }

    public void onPlainResult(GeneralResultP generalResultP) {
        if (presenter.checkCallbackData(generalResultP, false)) {
            if (generalResultP.isErrorNone()) {
            }
        }
    }
}
