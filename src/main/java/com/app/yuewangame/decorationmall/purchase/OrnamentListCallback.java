/*
 * Receives the full ornament list fetched by OrnamentListPresenter.loadAllOrnaments. A successful
 * reply goes to the view's showOrnamentInfo, and otherwise a non-empty error reason is shown. It
 * calls no requestDataFinish, which matches loadAllOrnaments opening no request state.
 */
package com.app.yuewangame.decorationmall.purchase;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.OrnamentInfoP;

class OrnamentListCallback extends DataCallback {
    final OrnamentListPresenter presenter;

    OrnamentListCallback(OrnamentListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object obj) {
        handleResult((OrnamentInfoP) obj);
    }

    public void handleResult(OrnamentInfoP option) {
        // The view is updated only when presenter.checkCallbackData accepts the reply.
        if (presenter.checkCallbackData(option, false)) {
            if (option != null && option.isErrorNone()) {
                presenter.view.showOrnamentInfo(option);
            } else if (!TextUtils.isEmpty(option.getError_reason())) {
                //错误信息
                presenter.view.requestDataFail(option.getError_reason());
            }
        }
    }
}
