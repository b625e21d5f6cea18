/*
 * Reports the reply to UserInfoPresenter.updateUser. Success calls showLoading, an error reply
 * toasts its reason, and loading ends on every path.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

/**
 * 用户信息更新回调
 */

class UserInfoUpdateCallback extends DataCallback<UserDetailP> {

    private final UserInfoPresenter presenter;

    UserInfoUpdateCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(UserDetailP result) {
        handleUpdateResult(result);
    }

    public void handleUpdateResult(UserDetailP userDetailP) {
        if (presenter.checkCallbackData(userDetailP, false)) {
            if (userDetailP.isErrorNone()) {
                presenter.view.showLoading();
            } else {
                presenter.view.showToast(userDetailP.getError_reason());
            }

        }
        // On success this follows showLoading directly.
        presenter.view.requestDataFinish();
    }
}
