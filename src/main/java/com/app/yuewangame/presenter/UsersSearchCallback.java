/*
 * Handles a page of user search results for SearchPresenter2. On success it stores the page in
 * lastResult, which loadMoreUsers reads for paging, and passes the users to showMoreRooms.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SearchInfoP;

class UsersSearchCallback extends DataCallback<SearchInfoP> {
    final SearchPresenter2 presenter;

    UsersSearchCallback(SearchPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(SearchInfoP object) {
        onUsersResult(object);
    }

    public void onUsersResult(SearchInfoP result) {
        if (presenter.checkCallbackData(result, false)) {
            if (result != null && result.isErrorNone()) {
                presenter.lastResult = result;
                presenter.view.showMoreRooms(result.getUsers());
            } else if (result.getError() == -1) {
                presenter.view.showEmpty();
            } else {
                presenter.view.requestDataFail(result.getError_reason());
            }
            presenter.view.onClear();
            return;
        }
        // A rejected result gets a fixed failure message, and onClear is not called.
        presenter.view.requestDataFail("请检查网络");
    }
}
