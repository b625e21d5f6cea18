/*
 * Logs every accepted general result as JSON through Logger.error under the tag "dev", and takes
 * no other action.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.util.Logger;
import com.google.gson.Gson;

class LogResultCallback extends DataCallback {
    final RoomPresenter presenter;

    LogResultCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onLogResult((GeneralResultP) o);
    }

    public void onLogResult(GeneralResultP generalResultP) {
        if (presenter.checkCallbackData(generalResultP, false)) {
            // A new Gson serializes the whole reply, error code and reason included, so failed
            // replies are logged as well.
            Logger.error("dev", new Gson().toJson(generalResultP));
            if (generalResultP.isErrorNone()) {
            }
        }
    }
}
