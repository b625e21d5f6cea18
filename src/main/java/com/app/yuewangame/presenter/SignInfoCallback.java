/*
 * Shows the sign-in summary on success, or the server's reason as text on failure. In both cases
 * it ends the loading state that loadSignInfo started.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SignSimpleInfoP;

class SignInfoCallback extends DataCallback {
    final HomePresenter presenter;

    SignInfoCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.app.controller.DataCallback
    public void dataCallback(Object object) {
        onSignInfoLoaded((SignSimpleInfoP) object);
    }

    public void onSignInfoLoaded(SignSimpleInfoP detail) {
        // A rejected reply returns before either requestDataFinish, so the view stays in its
        // loading state from here.
        if (!this.presenter.checkCallbackData(detail, false)) {
            return;
        }
        if (detail.isErrorNone()) {
            this.presenter.view.showSignSimpleInfo(detail);
            this.presenter.view.requestDataFinish();
            return;
        }
        this.presenter.view.showText(detail.getError_reason());
        this.presenter.view.requestDataFinish();
    }
}
