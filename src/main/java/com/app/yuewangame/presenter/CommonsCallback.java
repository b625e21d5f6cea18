/*
 * Delivers a CommomsResultP reply from fetchCommomsAllS to FriendManagementPresenter's view. It
 * does so only when checkCallbackData accepts the reply and the reply reports no error; any error
 * reply is dropped without a view call.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.CommomsResultP;

class CommonsCallback extends DataCallback<CommomsResultP> {
    CommonsCallback(FriendManagementPresenter presenter) {
        this.presenter = presenter;
    }

    final FriendManagementPresenter presenter;

    @Override
    public void dataCallback(CommomsResultP object) {
        handleResponse(object);
    }

    public void handleResponse(CommomsResultP commomsResultP) {
        if (presenter.checkCallbackData(commomsResultP, false)) {
            if (commomsResultP != null && commomsResultP.isErrorNone()) {
                presenter.view.showCommonResult(commomsResultP);
            }
        }
    }
}
