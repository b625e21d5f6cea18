/*
 * Passes a general result to checkCallbackData and stops there; success and error alike lead to no
 * view call.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class SimpleResultCallback extends DataCallback {
    final RoomPresenter presenter;

    SimpleResultCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onSimpleResult((GeneralResultP) o);
    }

    public void onSimpleResult(GeneralResultP generalResultP) {
        if (presenter.checkCallbackData(generalResultP, false)) {
            if (generalResultP.isErrorNone()) {
            }
        }
    }
}
