/*
 * Stores an accepted page of followed users as ShareTargetPresenter.userPage, tags it with
 * click_from "share", and shows its users.
 */
package com.app.jokes.feed;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserP;

class ShareUsersCallback extends DataCallback {

    final ShareTargetPresenter presenter;

    ShareUsersCallback(ShareTargetPresenter target) {
        super();
        presenter = target;
    }

    @Override
    public void dataCallback(Object usersP) {
        handleResult((UserP) usersP);
    }

    public void handleResult(UserP usersP) {
        if (presenter.checkCallbackData(usersP, false) && usersP.isErrorNone()) {
            presenter.userPage = usersP;
            // The tag goes on the stored page, which is the same object as usersP.
            presenter.userPage.setClick_from("share");
            presenter.view.showFollowers(usersP.getUsers());
        }
    }
}
