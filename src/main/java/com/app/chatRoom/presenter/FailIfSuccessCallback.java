/*
 * Passes the reason of an accepted, error-free general result to the view's requestDataFail.
 * Replies that report an error, or are null, lead to no view call.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class FailIfSuccessCallback extends DataCallback {
    final RoomPresenter presenter;

    FailIfSuccessCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onSuccessFailResult((GeneralResultP) o);
    }

    public void onSuccessFailResult(GeneralResultP generalResultP) {
        if (presenter.checkCallbackData(generalResultP, false)) {
            // The null test comes after checkCallbackData, so a null reply is skipped here even if
            // that check lets it through.
            if (generalResultP != null && generalResultP.isErrorNone()) {
                presenter.chatView.requestDataFail(generalResultP.getError_reason());
            }
        }
    }
}
