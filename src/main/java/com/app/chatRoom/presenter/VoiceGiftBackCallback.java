/*
 * Handles VoicePresenter.sendVoiceGift: success shows the gift-back result, error code -2 hides it
 * instead, and any other error passes its reason to requestDataFail.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftBackP;

class VoiceGiftBackCallback extends DataCallback<GiftBackP> {
    @Override
    public void dataCallback(GiftBackP giftBackP) {
        handleGiftBack(giftBackP);
    }

    public void handleGiftBack(GiftBackP giftBackP) {
        // A response rejected by checkCallbackData produces no view call.
        if (this.presenter.checkCallbackData(giftBackP, false)) {
            if (giftBackP.isErrorNone()) {
                this.presenter.view.showGiftBack(giftBackP);
            } else if (giftBackP.getError_code() == -2) {
                this.presenter.view.hideGiftBack(giftBackP);
            } else {
                this.presenter.view.requestDataFail(giftBackP.getError_reason());
            }
        }
    }

    VoiceGiftBackCallback(VoicePresenter presenter) {
        this.presenter = presenter;
    }

    final VoicePresenter presenter;
}
