/*
 * Shows the unions from SearchPresenter2.loadUnions as families, only when the result is accepted,
 * reports no error and holds at least one union; every other case makes no view call, not even
 * requestDataFinish.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SearchInfoP;

class UnionsCallback extends DataCallback<SearchInfoP> {
    final SearchPresenter2 presenter;

    UnionsCallback(SearchPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(SearchInfoP object) {
        onUnionsResult(object);
    }

    public void onUnionsResult(SearchInfoP result) {
        if (presenter.checkCallbackData(result, false) && result != null && result.isErrorNone() && result.getUnions() != null && result.getUnions().size() > 0) {
            presenter.view.showFamilies(result.getUnions());
        }
    }
}
