/*
 * Handles the profile update reply for UserDetailPresenter3, showing the updated detail or the
 * server's reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

class ProfileSubmitCallback extends DataCallback<UserDetailP> {
    final UserDetailPresenter3 presenter;

    ProfileSubmitCallback(UserDetailPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(UserDetailP result) {
        onUserDetail(result);
    }

    /**
     * requestDataFinish runs on every path, even when checkResponse rejects the reply, so the
     * loading started in requestUserDetail always ends.
     */
    public void onUserDetail(UserDetailP p) {
        // A rejected reply reaches neither view branch.
        if (presenter.checkCallbackData(p, false)) {
            if (p.isErrorNone()) {
                // Uses showUserDetailUpdate rather than showUserDetail, so the reply goes to the
                // view's update path.
                presenter.view.showUserDetailUpdate(p);
            } else {
                presenter.view.requestDataFail(p.getError_reason());
            }
        }
        presenter.view.requestDataFinish();
    }
}
