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
                // Only success is handled. requestDataFinish is not called on a failed or rejected
                // result.
                presenter.view.showUserDetail(userDetailP);
                presenter.view.requestDataFinish();
            }
        }
    }
}
