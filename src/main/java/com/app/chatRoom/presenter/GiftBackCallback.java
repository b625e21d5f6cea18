/*
 * Handles the reply to a single gift send. Success shows the gift and then, for backpack gifts,
 * reloads gift info. An error may open the account page, shows any non-empty reason, and always
 * calls dismissGift.
 */
package com.app.chatRoom.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftBackP;

class GiftBackCallback extends DataCallback {
    final RoomPresenter presenter;

    GiftBackCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onGiftBackResult((GiftBackP) o);
    }

    public void onGiftBackResult(GiftBackP giftBackP) {
        if (presenter.checkCallbackData(giftBackP, false)) {
            if (giftBackP.isErrorNone()) {
                presenter.chatView.showGiftBack(giftBackP);
                if (presenter.isBackpackGift) {
                    presenter.loadGiftInfo();
                }
            } else {
                // Code -2 opens the account page and still lets a non-empty reason be shown below.
                if (giftBackP.getError_code() == -2) {
                    presenter.openAccountPage();
                }
                if (!TextUtils.isEmpty(giftBackP.getError_reason())) {
                    presenter.chatView.requestDataFail(giftBackP.getError_reason());
                }
                // Runs for every error code, after the account-page and reason handling.
                presenter.chatView.dismissGift();
            }
        }
    }
}
