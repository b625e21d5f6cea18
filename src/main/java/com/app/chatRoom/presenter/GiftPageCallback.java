/*
 * Handles a further page of gifts. A successful result replaces giftPageInfo and updates the view.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftInfoP;

class GiftPageCallback extends DataCallback {
    final GiftStorePresenter presenter;

    GiftPageCallback(GiftStorePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object object) {
        handleGiftPage((GiftInfoP) object);
    }

    public void handleGiftPage(GiftInfoP object) {
        if (presenter.checkCallbackData(object, false)) {
            if (object != null && object.isErrorNone()) {
                presenter.giftPageInfo = object;
                presenter.view.updateGiftInfo(object);
            }
            // This is reached on failure too, so loading ends whenever the shared check passes.
            presenter.view.requestDataFinish();
        }
    }
}
