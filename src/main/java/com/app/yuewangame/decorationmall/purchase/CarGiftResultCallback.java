/*
 * Handles the reply to CarGiftPresenter.useCarGift, which sends the gift id through
 * fetchGeneralResult. A success carrying a non-empty reason shows it and empties the view, and a
 * failure shows its reason if it has one. Either way requestDataFinish ends the request state.
 */
package com.app.yuewangame.decorationmall.purchase;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class CarGiftResultCallback extends DataCallback {
    final CarGiftPresenter presenter;

    CarGiftResultCallback(CarGiftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object obj) {
        handleResult((GeneralResultP) obj);
    }

    public void handleResult(GeneralResultP option) {
        if (presenter.checkCallbackData(option, false)) {
            if (option.isErrorNone()) {
                //错误信息
                if (!TextUtils.isEmpty(option.getError_reason())) {
                    presenter.view.requestDataFail(option.getError_reason());
                    presenter.view.showEmpty();
                }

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
