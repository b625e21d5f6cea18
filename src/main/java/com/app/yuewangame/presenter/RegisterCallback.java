/*
 * Handles the registration reply: on success it logs in with the mobile and password of the
 * RegisterB it was built with, and a reply that checkCallbackData rejects shows the network
 * prompt.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.RegisterB;

class RegisterCallback extends DataCallback<UserDetailP> {
    final RegisterPresenter presenter;
    final RegisterB registerBean;

    RegisterCallback(RegisterPresenter presenter, RegisterB registerBean) {
        this.presenter = presenter;
        this.registerBean = registerBean;
    }

    @Override
    public void dataCallback(UserDetailP obj) {
        handleRegister(obj);
    }

    public void handleRegister(UserDetailP p) {
        if (presenter.checkCallbackData(p, false)) {
            if (p.isErrorNone()) {
                presenter.login(registerBean.getMobile(), registerBean.getPassword());
            } else {
                presenter.view.requestDataFail(p.getError_reason());
            }
        } else {
            presenter.view.netUnablePrompt();//请检查网络
        }
        // Runs as soon as the login request is sent, before its reply arrives; LoginCallback calls
        // requestDataFinish again when that reply comes.
        presenter.view.requestDataFinish();//请求数据完成
    }
}
