/*
 * Receives the car gift list fetched by CarGiftPresenter.loadCarGift. A successful reply goes to
 * the view's showGiftInfo, and a failed one shows its error reason. It never calls
 * requestDataFinish, which matches loadCarGift opening no request state.
 */
package com.app.yuewangame.decorationmall.purchase;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.UserCarGift;

class CarGiftInfoCallback extends DataCallback {
    final CarGiftPresenter presenter;

    CarGiftInfoCallback(CarGiftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object obj) {
        handleCarGifts((GiftInfoP) obj);
    }

    public void handleCarGifts(GiftInfoP option) {
        // Nothing reaches the view unless presenter.checkCallbackData accepts the reply.
        if (presenter.checkCallbackData(option, false)) {
            if (option.isErrorNone()) {
                presenter.view.showGiftInfo(option);
                if (option.getUser_car_gifts().size() == 1 && ((UserCarGift) option.getUser_car_gifts().get(0)).getStatus() == 0) {
                }
            } else if (!TextUtils.isEmpty(option.getError_reason())) {
                //错误信息
                presenter.view.requestDataFail(option.getError_reason());
            }
        }
    }
}
