/*
 * Hands a general result to checkCallbackData and takes no further action, whether the reply
 * succeeds or fails.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class QuietResultCallback extends DataCallback {
    final RoomPresenter presenter;

    QuietResultCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onQuietResult((GeneralResultP) o);
    }

    public void onQuietResult(GeneralResultP generalResultP) {
        if (presenter.checkCallbackData(generalResultP, false)) {
            if (generalResultP.isErrorNone()) {
            }
        }
    }
}
