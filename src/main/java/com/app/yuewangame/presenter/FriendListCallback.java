/*
 * Receives a friend list page and always ends the view's loading state first. An accepted,
 * error-free reply becomes presenter.userP, the cursor loadMoreFriends checks next, and is shown.
 * A rejected reply only logs whether it was null.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserP;
import com.app.util.Logger;

class FriendListCallback extends DataCallback<UserP> {
    FriendListCallback(FriendListPresenter presenter) {
        this.presenter = presenter;
    }

    final FriendListPresenter presenter;

    @Override
    public void dataCallback(UserP object) {
        handleResponse(object);
    }

    public void handleResponse(UserP userP) {
    	presenter.view.requestDataFinish();
        if (presenter.checkCallbackData(userP, false)) {
            if (userP.isErrorNone()) {
                presenter.userP = userP;
                presenter.view.showUser(userP);
            }
        } else {
            Logger.info("sz", "========getFriendData======" + (userP == null));
        }
    }
}
