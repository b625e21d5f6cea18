/*
 * Runs the presenter's checkCallbackData on a general result and ignores the outcome; no view call
 * follows.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class StatusResultCallback extends DataCallback {
    final RoomPresenter presenter;

    StatusResultCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onStatusResult((GeneralResultP) o);
    }

    public void onStatusResult(GeneralResultP generalResultP) {
        if (presenter.checkCallbackData(generalResultP, false)) {
        }
    }
}
