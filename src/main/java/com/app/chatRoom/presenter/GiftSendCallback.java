/*
 * Receives the response of GiftPresenter.loadGiftStatus; handleSendResult has an empty body, so
 * the result changes neither the presenter nor its view.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class GiftSendCallback extends DataCallback<GeneralResultP> {
    @Override
    public void dataCallback(GeneralResultP result) {
        handleSendResult(result);
    }

    public void handleSendResult(GeneralResultP result) {
    }

    GiftSendCallback(GiftPresenter presenter) {
        this.presenter = presenter;
    }

    final GiftPresenter presenter;
}
