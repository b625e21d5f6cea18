/*
 * Callback for ChatPresenter's signal sends. It accepts the reply, casts it to GeneralResultP and
 * does nothing more, leaving the view and loading state untouched.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

/**
 * Used by sendSignal. The reply is cast and then dropped, so signal results never reach the view.
 */
class SignalResultCallback extends DataCallback {
    ChatPresenter presenter;

    SignalResultCallback(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object object) {
        onResult((GeneralResultP) object);
    }

    public void onResult(GeneralResultP result) {
    }
}
