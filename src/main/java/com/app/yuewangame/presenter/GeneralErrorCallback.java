/*
 * Callback for SearchPresenter that passes a result's error reason to requestDataFail only when
 * checkCallbackData accepts the result and isErrorNone returns true; in every other case it makes
 * no view call, not even requestDataFinish.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class GeneralErrorCallback extends DataCallback<GeneralResultP> {
    final SearchPresenter presenter;

    GeneralErrorCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(GeneralResultP object) {
        onResult(object);
    }

    public void onResult(GeneralResultP result) {
        if (presenter.checkCallbackData(result, false) && result.isErrorNone()) {
            presenter.view.requestDataFail(result.getError_reason());
        }
    }
}
