/*
 * Handles the general result of UserSearchPresenter.loadRecommended. On success the view refreshes
 * its user list, and on error the reason is shown only when the server sent one. requestDataFinish
 * runs after every reply.
 */
package com.app.chatRoom.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class FollowCallback extends DataCallback {
    final UserSearchPresenter presenter;

    FollowCallback(UserSearchPresenter userSearchPresenter) {
        presenter = userSearchPresenter;
    }

    @Override
    public void dataCallback(Object data) {
        onRefreshResult((GeneralResultP) data);
    }

    public void onRefreshResult(GeneralResultP result) {
        // The base callback gets the result before the presenter's own handling.
        super.dataCallback(result);
        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                presenter.view.refreshUsers();
            } else if (!TextUtils.isEmpty(result.getError_reason())) {
                presenter.view.requestDataFail(result.getError_reason());
            }
        }
        presenter.view.requestDataFinish();
    }
}
