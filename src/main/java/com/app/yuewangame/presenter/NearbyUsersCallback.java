/*
 * Handles each nearby-users page for NearbyUserPresenter. A non-error reply with at least one user
 * becomes the presenter's userP paging state and is shown. An empty page leaves userP unchanged,
 * so loadMoreNearby keeps paging from the previous page.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserP;

class NearbyUsersCallback extends DataCallback<UserP> {
    final NearbyUserPresenter presenter;

    NearbyUsersCallback(NearbyUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(UserP result) {
        onNearbyUsers(result);
    }

    public void onNearbyUsers(UserP p) {
        if (presenter.checkCallbackData(p, false)) {
            if (p.isErrorNone()) {
                if (p.getUsers().size() > 0) {
                    presenter.userP = p;
                    presenter.view.showUser(p);
                }
            }
            presenter.view.requestDataFinish();
        }
        presenter.view.requestDataFinish();
    }
}
