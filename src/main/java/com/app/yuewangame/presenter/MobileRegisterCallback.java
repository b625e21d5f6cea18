/*
 * Receives the mobile registration reply for RegisterPresenter2. It turns the reply into view
 * calls and, on success, into a follow-up request.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.LoginRegistP;

class MobileRegisterCallback extends DataCallback<LoginRegistP> { // 注册
    final RegisterPresenter2 presenter;

    MobileRegisterCallback(RegisterPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(LoginRegistP result) {
        onRegistered(result);
    }

    /**
     * On success this shows the login result, then requests the general result that
     * RegisterFailCallback handles. requestDataFinish runs on every path.
     */
    public void onRegistered(LoginRegistP p) {
        if (presenter.checkCallbackData(p, false)) {
            if (p.isErrorNone()) {
                // The fixed success text goes through requestDataFail, the same view method that
                // shows the server's error reason below.
                presenter.view.requestDataFail("注册成功");
                presenter.view.showLoginResult(p);
                // Runs after showLoginResult, so the login result is already on the view when the
                // next request starts.
                presenter.requestGeneralResult();
            } else {
                presenter.view.requestDataFail(p.getError_reason());
            }
        }
        presenter.view.requestDataFinish();
    }
}
