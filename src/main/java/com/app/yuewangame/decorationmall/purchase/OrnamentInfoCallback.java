/*
 * Handles the ornament detail reply requested by OrnamentPresenter.buyOrnament. On success it
 * stores the reply as the presenter's ornamentInfo and shows it, so the next buyOrnament sends
 * this newer value; on failure it shows the reason. requestDataFinish follows every reply.
 */
package com.app.yuewangame.decorationmall.purchase;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.OrnamentInfoP;

class OrnamentInfoCallback extends DataCallback {
    final OrnamentPresenter presenter;

    OrnamentInfoCallback(OrnamentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object obj) {
        handleResult((OrnamentInfoP) obj);
    }

    public void handleResult(OrnamentInfoP option) {
        if (presenter.checkCallbackData(option, false)) {
            if (option.isErrorNone()) {
                // A failed reply leaves the stored ornamentInfo unchanged.
                presenter.ornamentInfo = option;
                presenter.view.showOrnamentInfo(option);
            } else if (!TextUtils.isEmpty(option.getError_reason())) {
                //错误信息
                presenter.view.requestDataFail(option.getError_reason());
            }
        }
        presenter.view.requestDataFinish();
    }
}
