/*
 * Handles the reply to a repurchase sent by CarGiftPresenter.purchaseCarGift. Success shows any
 * reason text and switches the view to loading. Error code -2 shows a fixed low-balance message
 * with the reply's pay URL, and any other failure shows its reason; requestDataFinish follows
 * every reply.
 */
package com.app.yuewangame.decorationmall.purchase;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftBackP;

class CarGiftRenewCallback extends DataCallback {
    final CarGiftPresenter presenter;

    CarGiftRenewCallback(CarGiftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object obj) {
        handleResult((GiftBackP) obj);
    }

    public void handleResult(GiftBackP option) {
        if (presenter.checkCallbackData(option, false)) {
            if (option.isErrorNone()) {
                //错误信息
                if (!TextUtils.isEmpty(option.getError_reason())) {
                    presenter.view.requestDataFail(option.getError_reason());
                }
                // showLoading runs whether or not a reason was shown just above.
                presenter.view.showLoading();
            } else if (option.getError_code() == -2) {
                presenter.view.showResult("您的钻石余额不足，请充值后再续费",option.getPay_url());
            } else {
                //错误信息
                if (!TextUtils.isEmpty(option.getError_reason())) {
                    presenter.view.requestDataFail(option.getError_reason());
                }
            }
        }
        presenter.view.requestDataFinish();
    }
}
