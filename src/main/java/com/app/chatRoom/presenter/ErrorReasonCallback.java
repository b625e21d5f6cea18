/*
 * Shows the server reason as a failure whenever an accepted reply carries a non-empty reason,
 * whether or not the reply reports an error.
 */
package com.app.chatRoom.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class ErrorReasonCallback extends DataCallback {
    final RoomPresenter presenter;

    ErrorReasonCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onErrorReasonResult((GeneralResultP) o);
    }

    public void onErrorReasonResult(GeneralResultP generalResultP) {
        if (presenter.checkCallbackData(generalResultP, false)) {
            // A null reply or an empty reason leads to no view call.
            if (generalResultP != null && !TextUtils.isEmpty(generalResultP.getError_reason())) {
                presenter.chatView.requestDataFail(generalResultP.getError_reason());
            }
        }
    }
}
