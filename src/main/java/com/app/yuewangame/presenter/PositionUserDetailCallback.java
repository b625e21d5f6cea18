/*
 * Handles a user-detail reply for SettingsPresenter. Success calls showCount with the stored
 * position; an error shows the reason with state code 2. Loading is ended after either outcome.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

class PositionUserDetailCallback extends DataCallback<UserDetailP> {
    final SettingsPresenter presenter;
    final int position;

    PositionUserDetailCallback(SettingsPresenter settingspresenter, int i1) {
        this.presenter = settingspresenter;
        this.position = i1;
    }

    public void dataCallback(UserDetailP user) {
        if (presenter.checkCallbackData(user, false)) {
            if (user.isErrorNone())
                presenter.view.showCount(position);
            else
                presenter.view.showMessageState(user.getError_reason(), false, 2);
        }
        presenter.view.requestDataFinish();
    }
}
