/*
 * Handles the reply to SignPresenter.purchaseSign. On success it shows the returned sign info and
 * reports true to the caller's callback. Error code -2 opens a top-up dialog on the current
 * activity with the reply's pay URL and a low diamond balance message, and any other error shows
 * its reason. When the base check rejects the reply, nothing is shown and the caller's callback is
 * not called.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.RuntimeData;
import com.app.model.protocol.SignSimpleInfoP;
import com.app.widget.DialogManager;

class PurchaseSignCallback extends DataCallback<SignSimpleInfoP> {
    final SignPresenter presenter;
    final DataCallback callback;

    PurchaseSignCallback(SignPresenter signpresenter, DataCallback datacallback) {
        super();
        this.presenter = signpresenter;
        this.callback = datacallback;
    }

    public void dataCallback(SignSimpleInfoP signsimpleinfop) {
        handlePurchaseResult(signsimpleinfop);
    }

    public void handlePurchaseResult(SignSimpleInfoP signsimpleinfop) {
        if (presenter.checkCallbackData(signsimpleinfop, false)) {
            if (signsimpleinfop.isErrorNone()) {
                presenter.view.showSignSimpleInfo(signsimpleinfop);
                callback.dataCallback(true);
            } else if (signsimpleinfop.getError_code() == -2) {
                DialogManager.getInstance().showNoPowerWithMessageDialog(RuntimeData.getInstance().getCurrentActivity(), "您的钻石余额不足，请充值后再购买", "diamond", signsimpleinfop.getPay_url());
            } else {
                presenter.view.requestDataFail(signsimpleinfop.getError_reason());
            }
        }
    }
}
