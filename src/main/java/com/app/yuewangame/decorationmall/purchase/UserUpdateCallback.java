/*
 * Handles the reply to UserDecorationPresenter.updateUser. On success it stores the reply as the
 * presenter's user, so getUser and the next updateUser see it, and shows it; otherwise it shows
 * the reason. requestDataFinish follows every reply.
 */
package com.app.yuewangame.decorationmall.purchase;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserP;

class UserUpdateCallback extends DataCallback {
    final UserDecorationPresenter presenter;

    UserUpdateCallback(UserDecorationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object obj) {
        handleResult((UserP) obj);
    }

    public void handleResult(UserP option) {
        if (presenter.checkCallbackData(option, false)) {
            if ( option.isErrorNone()) {
                // A failed reply leaves the previous user in place.
                presenter.user = option;
                //就直接显示更新好的user信息
                presenter.view.showUser(option);
            } else if (!TextUtils.isEmpty(option.getError_reason())) {
                //错误信息
                presenter.view.requestDataFail(option.getError_reason());
            }
        }
        presenter.view.requestDataFinish();
    }
}
