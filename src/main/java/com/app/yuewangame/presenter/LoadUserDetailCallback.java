/*
 * Handles a user-detail reply for SettingsPresenter. Success calls showToggle with the stored
 * flag; an error shows the reason with state code 1 and the inverted flag. Loading is ended after
 * either outcome.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

class LoadUserDetailCallback extends DataCallback<UserDetailP> {
    final SettingsPresenter presenter;
    final boolean isLoadMore;

    LoadUserDetailCallback(SettingsPresenter settingspresenter, boolean flag) {
        this.presenter = settingspresenter;
        this.isLoadMore = flag;
    }

    public void dataCallback(UserDetailP user) {
        if (presenter.checkCallbackData(user, false)) {
            if (user.isErrorNone())
                presenter.view.showToggle(isLoadMore);
            else
                presenter.view.showMessageState(user.getError_reason(), !isLoadMore, 1);
        }
        presenter.view.requestDataFinish();
    }
}
