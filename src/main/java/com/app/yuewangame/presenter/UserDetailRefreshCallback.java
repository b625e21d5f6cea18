/*
 * Shows a user detail reply on success, or its error reason when that reason is non-empty; an
 * error with an empty reason shows nothing.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

class UserDetailRefreshCallback extends DataCallback<UserDetailP> {
    final UserDetailPresenter4 presenter;

    UserDetailRefreshCallback(UserDetailPresenter4 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(UserDetailP object) {
        onUserDetail(object);
    }

    public void onUserDetail(UserDetailP result) {
        // Only results that checkCallbackData accepts reach the view's show and fail methods.
        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                if (result != null) {
                    presenter.view.showUserDetail(result);
                }
            } else if (!TextUtils.isEmpty(result.getError_reason())) {
                presenter.view.requestDataFail(result.getError_reason());
            }
        }
        // Loading ends for every outcome, rejected results included.
        presenter.view.requestDataFinish();
    }
}
