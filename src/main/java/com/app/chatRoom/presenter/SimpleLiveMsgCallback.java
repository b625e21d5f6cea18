/*
 * Confirms a live chat message with the server before it is shown. On success the message is
 * stamped with the server time, may be flagged not_signalling_notify, and is shown; on error a
 * non-empty reason is shown. A null reply is ignored, and checkCallbackData is not used.
 */
package com.app.chatRoom.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.agora.SimpleLiveMsgAgora;
import com.app.jokes.protocol.SimpleResultP;

class SimpleLiveMsgCallback extends DataCallback {
    final RoomPresenter presenter;
    /**
     * Outgoing message kept from request time; this callback changes it in place before showing
     * it.
     */
    final SimpleLiveMsgAgora message;

    SimpleLiveMsgCallback(RoomPresenter presenter, SimpleLiveMsgAgora message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void dataCallback(Object o) {
        onSimpleLiveMsgResult((SimpleResultP) o);
    }

    public void onSimpleLiveMsgResult(SimpleResultP simpleResultP) {
        if (simpleResultP != null) {
            if (simpleResultP.isErrorNone()) {
                message.service_time = simpleResultP.getService_time();
                // The flag is only ever raised here: a reply value of 0 leaves an existing 1 on
                // the message as it is.
                if (simpleResultP.not_signalling_notify == 1) {
                    message.not_signalling_notify = 1;
                }
                presenter.chatView.showLiveMessage(message);
            } else {
                // An error with an empty reason gives no feedback and the message is not shown.
                if (!TextUtils.isEmpty(simpleResultP.getError_reason())) {
                    presenter.chatView.requestDataFail(simpleResultP.getError_reason());
                }
            }
        }
    }
}
