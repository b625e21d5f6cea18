/*
 * Handles the verification-code reply for BindMobilePresenter. An accepted non-error reply calls
 * the view's onVerifyCodeSent and stores the reply's sms token in the presenter's mobile field.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.MobileVerifyCodeP;

class SmsVerifyCallback extends DataCallback<MobileVerifyCodeP> {
    final BindMobilePresenter presenter;

    SmsVerifyCallback(BindMobilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(MobileVerifyCodeP result) {
        onVerifyCode(result);
    }

    public void onVerifyCode(MobileVerifyCodeP p) {
        // Loading ends before the reply is checked, so a rejected reply still clears it.
        presenter.view.requestDataFinish();
        if (presenter.checkCallbackData(p, false)) {
            if (p.isErrorNone()) {
                presenter.view.onVerifyCodeSent();
                presenter.mobile = p.getSms_token();
            }
            presenter.view.requestDataFail(p.getError_reason());
        }

        presenter.view.requestDataFinish();
    }
}
