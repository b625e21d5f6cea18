/*
 * Handles the tag search reply for SearchPresenter2, showing the search info or the server's
 * reason on the view.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SearchInfoP;

class TagSearchCallback extends DataCallback<SearchInfoP> {
    final SearchPresenter2 presenter;

    TagSearchCallback(SearchPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(SearchInfoP object) {
        onUserSearchResult(object);
    }

    /**
     * requestDataFinish is called exactly once on either branch. A failed checkResult shows no
     * message.
     */
    public void onUserSearchResult(SearchInfoP result) {
        if (presenter.checkCallbackData(result, false)) {
            if (result != null && result.isErrorNone()) {
                presenter.view.showSearchInfo(result);
            } else {
                presenter.view.requestDataFail(result.getError_reason());
            }
            // The early return keeps the final requestDataFinish below from running a second time.
            presenter.view.requestDataFinish();
            return;
        }
        presenter.view.requestDataFinish();
    }
}
