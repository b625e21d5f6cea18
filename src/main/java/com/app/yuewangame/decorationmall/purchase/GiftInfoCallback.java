/*
 * Handles the gift detail reply requested by GiftPresenter.buyGift. On success it stores the reply
 * as the presenter's giftInfo, so getGiftInfo and the next buyGift see it, and then shows it; on
 * failure it shows the error reason. requestDataFinish follows every reply.
 */
package com.app.yuewangame.decorationmall.purchase;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftInfoP;

class GiftInfoCallback extends DataCallback {
    final GiftPresenter presenter;

    GiftInfoCallback(GiftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object obj) {
        handleResult((GiftInfoP) obj);
    }

    public void handleResult(GiftInfoP option) {
        if (presenter.checkCallbackData(option, false)) {
            if ( option.isErrorNone()) {
                // A failed or rejected reply leaves the previous giftInfo in place.
                presenter.giftInfo = option;
                presenter.view.showGiftInfo(option);
            } else if (!TextUtils.isEmpty(option.getError_reason())) {
                //错误信息
                presenter.view.requestDataFail(option.getError_reason());
            }
        }
        presenter.view.requestDataFinish();
    }
}
