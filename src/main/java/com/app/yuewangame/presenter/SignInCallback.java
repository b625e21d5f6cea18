/*
 * Announces a successful sign-in with the gold earned; a failed reply shows nothing.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SignInResultP;

class SignInCallback extends DataCallback {
    final HomePresenter presenter;

    SignInCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.app.controller.DataCallback
    public void dataCallback(Object object) {
        onSignInResult((SignInResultP) object);
    }

    public void onSignInResult(SignInResultP signInResultP) {
        if (!this.presenter.checkCallbackData(signInResultP, false)) {
            return;
        }
        if (signInResultP.isErrorNone()) {
            // The success text is passed through requestDataFail; with gold 10 it carries the
            // number 10 after the success words.
            this.presenter.view.requestDataFail("签到成功,获得" + signInResultP.getGold() + "金币");
        }
    }
}
