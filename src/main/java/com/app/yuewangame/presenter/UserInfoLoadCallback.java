package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

/**
 * 资料信息加载回调
 */

class UserInfoLoadCallback extends DataCallback<UserDetailP> {
    private final UserInfoPresenter presenter;

    UserInfoLoadCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(UserDetailP result) {
        handleFeeds(result);
    }

    public void handleFeeds(UserDetailP userDetailP) {
        //处理回调
        if (presenter.checkCallbackData(userDetailP, false)) {
            //正常回调
            if (userDetailP.isErrorNone()) {
                // Only success is handled here: fetchUserDetailByRequest hands an error reply on as
                // null, and checkCallbackData ends loading for it.
                presenter.view.showUserDetail(userDetailP);
                presenter.view.requestDataFinish();
            }
        }
    }
}
