/*
 * Handles the name search from SearchPresenter2.searchRooms. It shows the search info on success,
 * the empty state for error code -1 and the error reason for any other code.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SearchInfoP;

class SearchRefreshCallback extends DataCallback<SearchInfoP> {
    final SearchPresenter2 presenter;

    SearchRefreshCallback(SearchPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(SearchInfoP object) {
        onRoomSearchResult(object);
    }

    public void onRoomSearchResult(SearchInfoP result) {
        if (presenter.checkCallbackData(result, false)) {
            if (result != null && result.isErrorNone()) {
                presenter.view.showSearchInfo(result);
            } else if (result.getError() == -1) {
                presenter.view.showEmpty();
            } else {
                presenter.view.requestDataFail(result.getError_reason());
            }
            // Accepted results end with onClear, while a rejected result gets only
            // requestDataFinish; lastResult is never touched here.
            presenter.view.onClear();
            return;
        }
        presenter.view.requestDataFinish();
    }
}
