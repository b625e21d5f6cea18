/*
 * handleResult has an empty body, so the answer to any request given this callback is ignored.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class EmptyCallback extends DataCallback<GeneralResultP> {
    final ChatPresenter presenter;

    EmptyCallback(ChatPresenter chatPresenter) {
        presenter = chatPresenter;
    }

    @Override
    public void dataCallback(GeneralResultP result) {
        handleResult(result);
    }

    public void handleResult(GeneralResultP result) {
    }
}
