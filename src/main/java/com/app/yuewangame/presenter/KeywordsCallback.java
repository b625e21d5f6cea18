/*
 * Handles the search-info reply from SearchPresenter2.loadKeywords and shows the returned keywords
 * as history.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SearchInfoP;

class KeywordsCallback extends DataCallback<SearchInfoP> {
    final SearchPresenter2 presenter;

    KeywordsCallback(SearchPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(SearchInfoP object) {
        onKeywordsResult(object);
    }

    public void onKeywordsResult(SearchInfoP result) {
        if (presenter.checkCallbackData(result, false)) {
            if (!(result == null || !result.isErrorNone())) {
                presenter.view.showHistory(result.getKeywords());
                // Hot rooms are requested only after the keywords succeed, so they are never
                // fetched after a failed keyword load.
                presenter.loadHotRooms();
            }
            // Both paths end with requestDataFinish, so the loading state clears whatever the
            // outcome.
            presenter.view.requestDataFinish();
            return;
        }
        presenter.view.requestDataFinish();
    }
}
