/*
 * Stores the diamond gift info from GiftPresenter.reloadGifts on the presenter when the response
 * passes checkCallbackData and carries no error.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftInfoP;

class GiftDiamondCallback extends DataCallback<GiftInfoP> {
    @Override
    public void dataCallback(GiftInfoP diamondInfo) {
        handleDiamondInfo(diamondInfo);
    }

    public void handleDiamondInfo(GiftInfoP diamondInfo) {
        if (this.presenter.checkCallbackData(diamondInfo, false) && diamondInfo.isErrorNone()) {
            // Replaces the object created in the GiftPresenter constructor, so later setGiftCounts
            // calls write into this response.
            this.presenter.diamondInfo = diamondInfo;
        }
    }

    GiftDiamondCallback(GiftPresenter presenter) {
        this.presenter = presenter;
    }

    final GiftPresenter presenter;
}
