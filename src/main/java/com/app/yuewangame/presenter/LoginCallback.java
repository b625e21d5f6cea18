/*
 * Handles the login reply that RegisterPresenter.login requests after a successful registration:
 * on success it passes the server's reason to requestDataFail and starts the countdown; otherwise
 * it reports the reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

class LoginCallback extends DataCallback<UserDetailP> {
    final RegisterPresenter presenter;

    LoginCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(UserDetailP o) {
        handleLogin(o);
    }

    public void handleLogin(UserDetailP p) {
        if (presenter.checkCallbackData(p, false)) {
            if (p.isErrorNone()) {
                presenter.view.requestDataFail(p.getError_reason());
                presenter.view.startCountdown();
            }else {

                presenter.view.requestDataFail(p.getError_reason());
            }
        }
        // Runs whether or not checkCallbackData accepts the reply.
        presenter.view.requestDataFinish();//请求数据完成
    }
}
