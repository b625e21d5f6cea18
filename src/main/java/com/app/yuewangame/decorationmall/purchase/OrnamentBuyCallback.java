/*
 * Handles the reply to OrnamentPresenter.loadOrnaments. Success shows any reason and empties the
 * view. Error code -2 opens a low-balance result with the reply's pay URL, and userId chooses
 * between two wordings; any other failure shows its reason. requestDataFinish then ends the
 * request state that loadOrnaments opened.
 */
package com.app.yuewangame.decorationmall.purchase;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.OrnamentInfoP;

class OrnamentBuyCallback extends DataCallback {
    final OrnamentPresenter presenter;
    /**
     * The same userId that loadOrnaments passed as the request's second argument; here it is only
     * compared with 0.
     */
    final int userId;

    OrnamentBuyCallback(OrnamentPresenter presenter, int userId) {
        this.presenter = presenter;
        this.userId = userId;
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
                // showEmpty runs for every accepted success, whether or not a reason was shown.
                presenter.view.showEmpty();
            } else if (option.getError_code() == -2) {
                // A userId of 0 picks the first message and any other value picks the second.
                if (userId == 0) {
                    presenter.view.showResult("您的钻石余额不足，请充值后再购买",option.getPay_url());
                } else {
                    presenter.view.showResult("您的钻石余额不足，请充值后再赠送",option.getPay_url());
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
