/*
 * Handles the verification-code reply of RegisterPresenter2.sendSmsCode. An accepted non-error
 * reply shows the view's success state and stores the reply's sms token in the presenter, and
 * register later sends that token with the registration data.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.MobileVerifyCodeP;

class SmsCodeCallback extends DataCallback<MobileVerifyCodeP> {
    final RegisterPresenter2 presenter;

    SmsCodeCallback(RegisterPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(MobileVerifyCodeP result) {
        onSmsCode(result);
    }

    public void onSmsCode(MobileVerifyCodeP p) {
        presenter.view.requestDataFinish();
        if (presenter.checkCallbackData(p, false)) {
            if (p.isErrorNone()) {
                presenter.view.showRegisterSuccess();
                // The token is written after showRegisterSuccess returns, so register reads it
                // only from then on.
                presenter.smsToken = p.getSms_token();
            }
            presenter.view.requestDataFail(p.getError_reason());
        }

        presenter.view.requestDataFinish();
    }
}
