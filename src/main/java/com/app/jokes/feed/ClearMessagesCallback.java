/*
 * Receives the reply to the clear-unread request sent by FeedMessagesPresenter.clearUnread and
 * reports it to that presenter's messages view.
 */
package com.app.jokes.feed;

import com.app.controller.DataCallback;
import com.app.jokes.protocol.SimpleResultP;

class ClearMessagesCallback extends DataCallback {

    final FeedMessagesPresenter presenter;

    ClearMessagesCallback(FeedMessagesPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object result) {
        handleResult((SimpleResultP) result);
    }

    public void handleResult(SimpleResultP result) {
        // Once checkCallbackData accepts the result, requestDataFail receives its error reason in
        // both branches; a no-error reply calls showLoading first.
        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                presenter.view.showLoading();
            }
            presenter.view.requestDataFail(result.getError_reason());
        }
    }
}
