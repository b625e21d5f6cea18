/*
 * Handles the reply to UserDecorationPresenter.loadUserOrnaments. Success switches the view to
 * loading. Error code -2 shows a fixed low-balance message with the reply's pay URL, and other
 * failures show a non-empty reason. requestDataFinish then closes the request state that
 * loadUserOrnaments opened.
 */
package com.app.yuewangame.decorationmall.purchase;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.OrnamentInfoP;

class UserOrnamentCallback extends DataCallback {
    final UserDecorationPresenter presenter;

    UserOrnamentCallback(UserDecorationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object obj) {
        handleResult((OrnamentInfoP) obj);
    }

    public void handleResult(OrnamentInfoP option) {
        if (presenter.checkCallbackData(option, false)) {
            if (option.isErrorNone()) {
                // A success reason is never shown; the view only moves to loading.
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
