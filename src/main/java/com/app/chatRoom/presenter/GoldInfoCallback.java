/*
 * Stores a gift info reply on GiftPresenter.goldInfo only when checkCallbackData accepts it and it
 * reports no error. Nothing is sent to the view, so anything that reads goldInfo sees the last
 * good reply.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftInfoP;

class GoldInfoCallback extends DataCallback<GiftInfoP> {
    @Override
    public void dataCallback(GiftInfoP giftInfoP) {
        handleGoldInfo(giftInfoP);
    }

    public void handleGoldInfo(GiftInfoP giftInfoP) {
        if (this.presenter.checkCallbackData(giftInfoP, false) && giftInfoP.isErrorNone()) {
            // Replaces goldInfo only on success. A failed reply keeps the previous object.
            this.presenter.goldInfo = giftInfoP;
        }
    }

    GoldInfoCallback(GiftPresenter presenter) {
        this.presenter = presenter;
    }

    final GiftPresenter presenter;
}
