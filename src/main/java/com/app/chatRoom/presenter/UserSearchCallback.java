/*
 * Handles a user search page for UserSearchPresenter. A good result is stored as searchResult,
 * which the next searchUsers sends back and loadMore checks, and its rooms are shown. An error is
 * shown only when it carries text, and loading ends after every reply.
 */
package com.app.chatRoom.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.SearchInfoP;

class UserSearchCallback extends DataCallback {
    final UserSearchPresenter presenter;

    UserSearchCallback(UserSearchPresenter userSearchPresenter) {
        presenter = userSearchPresenter;
    }

    @Override
    public void dataCallback(Object data) {
        onSearchResult((SearchInfoP) data);
    }

    public void onSearchResult(SearchInfoP searchInfoP) {
        // The base callback gets the result before the presenter's own handling.
        super.dataCallback(searchInfoP);
        if (presenter.checkCallbackData(searchInfoP, false)) {
            if (searchInfoP.isErrorNone()) {
                presenter.searchResult = searchInfoP;
                presenter.view.showRoomList(presenter.searchResult.getRooms());
            } else if (!TextUtils.isEmpty(searchInfoP.getError_reason())) {
                presenter.view.requestDataFail(searchInfoP.getError_reason());
            }
        }
        presenter.view.requestDataFinish();
    }
}
