/*
 * Callback that GiftStorePresenter creates once and reuses for every gift send. It casts the reply
 * to GiftBackP and routes it to the presenter's view.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftBackP;

/**
 * Handles the result of sending a gift.
 */
class GiftStoreSendCallback extends DataCallback {
    final GiftStorePresenter presenter;

    GiftStoreSendCallback(GiftStorePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object object) {
        handleGiftSent((GiftBackP) object);
    }

    public void handleGiftSent(GiftBackP object) {
        // checkCallbackData is called with false, and when it returns false, nothing reaches the
        // view.
        if (presenter.checkCallbackData(object, false)) {
            // Success shows the result. Error -2 clears the view's gifts instead of showing a
            // message, and any other error shows its reason.
            if (object.isErrorNone()) {
                presenter.view.showGiftBack(object);
            } else if (object.getError() == -2)
                presenter.view.clearGifts();
            else
                presenter.view.requestDataFail(object.getError_reason());
        }
    }
}
