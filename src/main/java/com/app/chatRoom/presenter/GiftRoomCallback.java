/*
 * Receives the response of GiftPresenter.sendGiftTo; handleGiftRoom has an empty body, so the
 * result changes neither the presenter nor its view.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class GiftRoomCallback extends DataCallback<GeneralResultP> {
    @Override
    public void dataCallback(GeneralResultP result) {
        handleGiftRoom(result);
    }

    public void handleGiftRoom(GeneralResultP result) {

    }

    GiftRoomCallback(GiftPresenter presenter) {
        this.presenter = presenter;
    }

    final GiftPresenter presenter;
}
