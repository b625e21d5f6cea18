/*
 * Shows the regular gift list flagged false on success, or the server reason on error; a null
 * reply is ignored.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftInfoP;

class GiftInfoCallback extends DataCallback {
    final RoomPresenter presenter;

    GiftInfoCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onGiftInfoResult((GiftInfoP) o);
    }

    public void onGiftInfoResult(GiftInfoP giftInfoP) {
        // Only a null test guards this reply; it does not go through checkCallbackData.
        if (giftInfoP != null) {
            if (giftInfoP.isErrorNone()) {
                presenter.chatView.showGiftInfo(giftInfoP, false);
            } else {
                presenter.chatView.requestDataFail(giftInfoP.getError_reason());
            }
        }
    }
}
