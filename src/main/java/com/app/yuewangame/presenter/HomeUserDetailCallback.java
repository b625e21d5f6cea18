/*
 * Shows the home user detail for HomePresenter. An accepted, error-free reply goes to the view,
 * and a rejected reply falls back to the service's stored detail.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

class HomeUserDetailCallback extends DataCallback {
    final HomePresenter presenter;

    HomeUserDetailCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.app.controller.DataCallback
    public void dataCallback(Object object) {
        // The untyped reply is cast to UserDetailP, so only that reply type may be delivered here.
        onUserLoaded((UserDetailP) object);
    }

    public void onUserLoaded(UserDetailP detail) {
        if (!this.presenter.checkCallbackData(detail, false)) {
            // When the check fails, falls back to the user detail the service already holds.
            this.presenter.view.showUserDetail(this.presenter.service.getUserDetail());
        } else if (detail.isErrorNone()) {
            this.presenter.view.showUserDetail(detail);
        }
        // Loading ends in every case, including an error response that shows nothing.
        this.presenter.view.requestDataFinish();
    }
}
