/*
 * Handles the password reset reply sent by RegisterPresenter.resetPassword: success calls the
 * view's onCodeSent, a server error shows its reason, and a reply that checkCallbackData rejects
 * shows the network prompt.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class ResetPasswordCallback extends DataCallback<GeneralResultP> {

    final RegisterPresenter presenter;

    ResetPasswordCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(GeneralResultP obj) {
        handleResetResult(obj);
    }

    public void handleResetResult(GeneralResultP p) {
        if (presenter.checkCallbackData(p, false)) {
            if (p.isErrorNone()) {
                presenter.view.onCodeSent();
            } else {
                presenter.view.requestDataFail(p.getError_reason());
            }
        } else {
            presenter.view.netUnablePrompt();//请检查网络
        }
        // Runs on every path, so each resetPassword call ends its loading state.
        presenter.view.requestDataFinish();//请求数据完成
    }
}
