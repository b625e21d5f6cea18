/*
 * Handles a gift list result after the presenter's shared check. On success with at least one gift
 * it stores the result as giftInfo and shows it. On error it passes the reason to the view only
 * when that reason is non-empty.
 */
package com.app.chatRoom.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftInfoP;

class GiftListCallback extends DataCallback {
    final GiftStorePresenter presenter;

    GiftListCallback(GiftStorePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object object) {
        handleGiftList((GiftInfoP) object);
    }

    public void handleGiftList(GiftInfoP object) {
        if (presenter.checkCallbackData(object, false)) {
            if (object.isErrorNone()) {
                // A successful but empty list leaves the earlier giftInfo and the view unchanged.
                if (object.getGifts().size() > 0) {
                    presenter.giftInfo = object;
                    presenter.view.showGiftInfo(object);
                }
            } else {
                if (!TextUtils.isEmpty(object.getError_reason()))
                    presenter.view.requestDataFail(object.getError_reason());
            }
        }
    }

}
