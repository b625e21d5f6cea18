/*
 * Handles VoicePresenter.startVoiceCall by handing a valid, error-free gift info response to the
 * view's showGiftInfo; anything else is dropped without telling the view.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftInfoP;

class VoiceGiftInfoCallback extends DataCallback<GiftInfoP> {
    @Override
    public void dataCallback(GiftInfoP giftInfoP) {
        handleGiftInfo(giftInfoP);
    }

    public void handleGiftInfo(GiftInfoP giftInfoP) {
        if (presenter.checkCallbackData(giftInfoP, false) && giftInfoP.isErrorNone()) {
            presenter.view.showGiftInfo(giftInfoP);
        }
    }

    VoiceGiftInfoCallback(VoicePresenter presenter) {
        this.presenter = presenter;
    }

    final VoicePresenter presenter;
}
