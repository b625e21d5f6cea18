/*
 * Handles a user-detail reply for SettingsPresenter. On success it shows the page at the index it
 * was built with; on an error it shows the reason with state code 3. It then always ends loading.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

class IndexUserDetailCallback extends DataCallback<UserDetailP> {
    final SettingsPresenter presenter;
    final int index;

    IndexUserDetailCallback(SettingsPresenter settingspresenter, int i1) {
        this.presenter = settingspresenter;
        this.index = i1;
    }

    public void dataCallback(UserDetailP user) {
        if (presenter.checkCallbackData(user, false)) {
            if (user.isErrorNone())
                presenter.view.showPage(index);
            else
                presenter.view.showMessageState(user.getError_reason(), false, 3);
        }
        presenter.view.requestDataFinish();
    }
}
