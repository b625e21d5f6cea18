/*
 * Handles the reply to the search page request made by SearchPresenter2.loadSearchPage. On success
 * it clears the view, toasts the server's reason and shows loading; on failure it clears the view
 * and reports the reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class ActionResultCallback extends DataCallback<GeneralResultP> {
    final SearchPresenter2 presenter;

    ActionResultCallback(SearchPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(GeneralResultP object) {
        onActionResult(object);
    }

    public void onActionResult(GeneralResultP result) {
        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                presenter.view.onClear();
                presenter.view.showToast(result.getError_reason());
                presenter.view.showLoading();
            } else {
                presenter.view.onClear();
                presenter.view.requestDataFail(result.getError_reason());
            }
        } else {
            // A result that checkCallbackData rejects only ends the request state, without
            // clearing the view.
            presenter.view.requestDataFinish();
        }
    }
}
