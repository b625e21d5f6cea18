package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

/**
 * Used by sendSignal. The reply is cast and then dropped, so signal results never reach the view.
 */
class EmptyResultCallback2 extends DataCallback {
    ChatPresenter presenter;

    EmptyResultCallback2(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object object) {
        onResult((GeneralResultP) object);
    }

    public void onResult(GeneralResultP result) {
    }
}
