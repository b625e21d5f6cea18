package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftBackP;

/**
 * 礼物回调
 */
class GiftBackCallback extends DataCallback<GiftBackP> {
    private final ProfilePresenter presenter;

    GiftBackCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(GiftBackP giftBackP) {
        handleGiftBack(giftBackP);
    }

    /**
     * 处理礼物回调
     * @param giftBackP
     */
    public void handleGiftBack(GiftBackP giftBackP) {
        if (presenter.checkCallbackData(giftBackP, false)) {
            if (giftBackP.isErrorNone()) {
                presenter.view.showGiftBack(giftBackP);
            }else {
                // An error of -2 gets its own result view. Every other error shows its reason as a
                // failure.
                if (giftBackP.getError()==-2){
                    presenter.view.showGiftBackResult(giftBackP);
                }else {
                    presenter.view.requestDataFail(giftBackP.getError_reason());
                }
            }
        }
    }
}
