/*
 * Runs checkCallbackData on a general result and does nothing with either outcome; no view call
 * follows from here.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class SilentResultCallback extends DataCallback {
    final RoomPresenter presenter;

    SilentResultCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onSilentResult((GeneralResultP) o);
    }

    public void onSilentResult(GeneralResultP generalResultP) {
        if (presenter.checkCallbackData(generalResultP, false)) {
            if (generalResultP.isErrorNone()) {
            }
        }
    }
}
