/*
 * Handles the car-gift reply for ProfilePresenter.loadCarGifts. On success it shows the gift info
 * and then chains a common-gift load for the stored user id. An error reply with a non-empty
 * reason goes to requestDataFail, and loading ends at the end on every path.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftInfoP;

/**
 * 座驾礼物回调
 */

class CarGiftCallback extends DataCallback<GiftInfoP> {
    private final ProfilePresenter presenter;
    private final int userId;

    CarGiftCallback(ProfilePresenter presenter, int userId) {
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void dataCallback(GiftInfoP voiceCallP) {
        handleCarGifts(voiceCallP);
    }

    /**
     * 处理座驾礼物
     * @param giftInfoP
     */
    public void handleCarGifts(GiftInfoP giftInfoP) {

        if (presenter.checkCallbackData(giftInfoP, false)) {
            //请求回调正常
            if (giftInfoP.isErrorNone()) {
                if (giftInfoP != null) {
                    presenter.view.showGiftInfo(giftInfoP);
                    // The common-gift request starts only after the car gifts arrive, so the two
                    // lists load one after the other.
                    presenter.loadCommonGifts(userId);
                }
            } else {
                if (!TextUtils.isEmpty(giftInfoP.getError_reason())) {
                    presenter.view.requestDataFail(giftInfoP.getError_reason());
                }

            }

        }
        // Runs after both branches and after a rejected reply, so the loading state always ends
        // here.
        presenter.view.requestDataFinish();
    }
}
