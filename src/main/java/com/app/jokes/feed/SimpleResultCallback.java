/*
 * Handles the reply to FeedsPresenter.praiseFeed, calling showEmpty on the feed view when the
 * reply is accepted and reports no error.
 */
package com.app.jokes.feed;

import com.app.controller.DataCallback;
import com.app.jokes.protocol.SimpleResultP;

class SimpleResultCallback extends DataCallback {
    final FeedsPresenter presenter;

    SimpleResultCallback(FeedsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object result) {
        handleResult((SimpleResultP) result);
    }

    public void handleResult(SimpleResultP result) {
        // Error replies produce no view call.
        if ((presenter.checkCallbackData(result, false)) && (result.isErrorNone())) {
            presenter.view.showEmpty();
        }
    }
}
