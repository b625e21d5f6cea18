/*
 * Handles the reply to OrnamentListPresenter.loadOrnamentPage. Success shows any reason and then
 * switches the view to loading. Error code -2 shows a fixed low-balance message with the reply's
 * pay URL, and any other failure shows its reason. requestDataFinish closes the request state in
 * every case.
 */
package com.app.yuewangame.decorationmall.purchase;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.OrnamentInfoP;

class OrnamentRenewCallback extends DataCallback {
    final OrnamentListPresenter presenter;

    OrnamentRenewCallback(OrnamentListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object obj) {
        handleResult((OrnamentInfoP) obj);
    }

    public void handleResult(OrnamentInfoP option) {
        if (presenter.checkCallbackData(option, false)) {
            if (option.isErrorNone()) {
                //错误信息
                if (!TextUtils.isEmpty(option.getError_reason())) {
                    presenter.view.requestDataFail(option.getError_reason());
                }
                // showLoading follows even when a reason was just shown.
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
