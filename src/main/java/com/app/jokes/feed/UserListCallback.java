/*
 * Stores and shows a non-empty page of users for UserListPresenter, and reports any error reason.
 */
package com.app.jokes.feed;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserP;

class UserListCallback extends DataCallback {
    final UserListPresenter presenter;

    UserListCallback(UserListPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object result) {
        handleResult((UserP) result);
    }

    public void handleResult(UserP result) {
        if (presenter.checkCallbackData(result, false)) {
            // A page with zero users is not stored, so userPage keeps the last page that had users
            // and loadMore continues from it.
            if (result.isErrorNone() && result.getUsers().size() > 0) {
                presenter.userPage = result;
                presenter.view.showUsers(result.getUsers());
            }
            // A non-empty error_reason reaches the view as a failure, even when a page was also
            // shown.
            if (!TextUtils.isEmpty(result.getError_reason())) {
                presenter.view.requestDataFail(result.getError_reason());
            }
        }
    }

}
