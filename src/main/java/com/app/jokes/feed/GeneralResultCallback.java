/*
 * Handles the reply to FeedsPresenter.followUser.
 */
package com.app.jokes.feed;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class GeneralResultCallback extends DataCallback {
    final FeedsPresenter presenter;

    GeneralResultCallback(FeedsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object generalResultP) {
        handleResult((GeneralResultP) generalResultP);
    }

    public void handleResult(GeneralResultP generalResultP) {
        // Only a no-error reply that still carries a non-empty error_reason is shown, via
        // requestDataFail; error replies and silent successes produce no view call.
        if ((presenter.checkCallbackData(generalResultP, false)) && (generalResultP.isErrorNone()) &&
            (!TextUtils.isEmpty(generalResultP.getError_reason()))) {
            presenter.view.requestDataFail(generalResultP.getError_reason());
        }
    }
}
