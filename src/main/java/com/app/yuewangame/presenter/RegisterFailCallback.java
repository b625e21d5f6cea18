/*
 * Handles the general-result reply fetched by RegisterPresenter2.requestGeneralResult. It always
 * reports a failure to the view, with the reply's error reason or an empty message when the reply
 * is null, and then ends loading.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class RegisterFailCallback extends DataCallback<GeneralResultP> { // 注册
    final RegisterPresenter2 presenter;

    RegisterFailCallback(RegisterPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(GeneralResultP result) {
        onRegisterFail(result);
    }

    public void onRegisterFail(GeneralResultP p) {
        if (p != null) {
            presenter.view.requestDataFail(p.getError_reason());
        } else {
            presenter.view.requestDataFail("");
        }
        presenter.view.requestDataFinish();
    }
}
