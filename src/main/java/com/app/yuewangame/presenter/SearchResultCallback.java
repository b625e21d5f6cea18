/*
 * Handles a page of room search results for SearchPresenter. It stores the result as the
 * presenter's searchInfo, adds its rooms to the view, shows the recommended rooms on the first
 * page and sets an expiry time.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.SearchInfoP;

class SearchResultCallback extends DataCallback<SearchInfoP> {
    final SearchPresenter presenter;

    SearchResultCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(SearchInfoP object) {
        onSearchResult(object);
    }

    public void onSearchResult(SearchInfoP result) {
        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                presenter.searchInfo = result;
                presenter.view.showMoreRooms(result.getRooms());
                // Recommended rooms are shown only for page 1; later pages only add rooms.
                if (result.getCurrent_page() == 1) {
                    presenter.view.showRoomList(result.getRecommend_rooms());
                }
                // result expires after two minutes
                presenter.expireTime = System.currentTimeMillis() + 120000L;
            } else if (!TextUtils.isEmpty(result.getError_reason())) {
                presenter.view.requestDataFail(result.getError_reason());
            }
            presenter.view.requestDataFinish();
            // A view titled cp also triggers requestSearchHot after each accepted result.
            if (presenter.view.getTitle().equals("cp")) {
                presenter.requestSearchHot();
            }
        }
        presenter.view.requestDataFinish();
    }
}
