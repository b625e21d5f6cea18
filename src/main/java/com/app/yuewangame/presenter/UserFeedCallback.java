/*
 * Handles the feed-user reply of UserDetailPresenter3.requestFeedUsers. An accepted non-error
 * reply is shown as a user detail, and an error reply reports its reason only when that reason is
 * non-empty. Loading ends on every path, including replies that checkCallbackData rejects.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

class UserFeedCallback extends DataCallback<UserDetailP> {
    final UserDetailPresenter3 presenter;

    UserFeedCallback(UserDetailPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(UserDetailP result) {
        onFeedUsers(result);
    }

    public void onFeedUsers(UserDetailP p) {
        if (presenter.checkCallbackData(p, false)) {
            if (p.isErrorNone()) {
                if (p != null) {
                    presenter.view.showUserDetail(p);
                }
            } else {
                // A null or empty reason shows no failure message, so the view only ends loading.
                if(!TextUtils.isEmpty(p.getError_reason())){
                    presenter.view.requestDataFail(p.getError_reason());
                }
            }
        }
        // Runs outside the check, so a rejected reply also clears the loading state.
        presenter.view.requestDataFinish();
    }
}
