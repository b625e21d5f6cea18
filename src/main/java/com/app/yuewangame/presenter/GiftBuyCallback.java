/*
 * Reply handler for a gift purchase. Success hides the loading indicator, error code -2 shows it
 * again, and any other error that has a reason shows that reason. requestDataFinish runs on every
 * reply, even when checkCallbackData rejects it.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftBackP;

class GiftBuyCallback extends DataCallback<GiftBackP> {
    final GiftPresenter presenter;

    GiftBuyCallback(GiftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(GiftBackP giftBackP) {
        if (presenter.checkCallbackData(giftBackP, false)) {
            if (giftBackP.isErrorNone()) {
                presenter.view.hideLoading();
            } else if (giftBackP.getError_code() == -2) {
                presenter.view.showLoading();
            } else if (!TextUtils.isEmpty(giftBackP.getError_reason())) {
                presenter.view.requestDataFail(giftBackP.getError_reason());
            }
        }
        presenter.view.requestDataFinish();
    }
}
