/*
 * Passes the result of ConversationListPresenter.loadCommons to the conversation view when
 * checkCallbackData accepts it and it has no error. On any failure nothing is shown, and the
 * loading state is never touched here.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.CommomsResultP;

class CommonsResultCallback extends DataCallback<CommomsResultP> {
    final ConversationListPresenter presenter;

    CommonsResultCallback(ConversationListPresenter conversationListPresenter) {
        presenter = conversationListPresenter;
    }

    @Override
    public void dataCallback(CommomsResultP result) {
        handleResult(result);
    }

    public void handleResult(CommomsResultP result) {
        if (presenter.checkCallbackData(result, false) && result.isErrorNone()) {
            presenter.view.showCommonResult(result);

        }
    }
}
