/*
 * Handles the reply to FeedsPresenter.reportFeed.
 */
package com.app.jokes.feed;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.jokes.protocol.SimpleResultP;

class ReportCallback extends DataCallback {

    final FeedsPresenter presenter;

    ReportCallback(FeedsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object result) {
        handleResult((SimpleResultP) result);
    }

    public void handleResult(SimpleResultP result) {
        // A message appears only when the reply reports no error yet carries a non-empty
        // error_reason; otherwise nothing is shown.
        if ((presenter.checkCallbackData(result, false)) && (result.isErrorNone()) &&
            (!TextUtils.isEmpty(result.getError_reason()))) {
            presenter.view.requestDataFail(result.getError_reason());
        }
    }
}
