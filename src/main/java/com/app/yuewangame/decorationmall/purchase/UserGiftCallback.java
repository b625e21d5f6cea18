/*
 * Handles the reply to UserDecorationPresenter.loadUserGifts. Success switches the view to
 * loading. Error code -2 shows a fixed low-balance message with the reply's pay URL, and any other
 * failure shows its reason if it has one. requestDataFinish follows every reply.
 */
package com.app.yuewangame.decorationmall.purchase;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftBackP;

class UserGiftCallback extends DataCallback {
    final UserDecorationPresenter presenter;

    UserGiftCallback(UserDecorationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object obj) {
        handleResult((GiftBackP) obj);
    }

    public void handleResult(GiftBackP option) {
        if (presenter.checkCallbackData(option, false)) {
            if (option.isErrorNone()) {
                // Unlike the purchase callbacks, a success reason is never shown here.
                presenter.view.showLoading();
            } else if (option.getError_code() == -2) {
                presenter.view.showResult("您的钻石余额不足，请充值后再赠送",option.getPay_url());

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
