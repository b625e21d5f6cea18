/*
 * Callback bound to SettingsPresenter that routes one UserDetailP reply to the presenter's view.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

/**
 * Shows the user detail on success, or the server reason on error. Loading always finishes
 * afterwards.
 */
class PrivacySettingsCallback extends DataCallback<UserDetailP> {
    final SettingsPresenter presenter;

    PrivacySettingsCallback(SettingsPresenter settingspresenter) {
        this.presenter = settingspresenter;
    }

    public void dataCallback(UserDetailP user) {
        // A rejected reply skips both view calls below and only ends loading.
        if (presenter.checkCallbackData(user, false)) {
            if (user.isErrorNone())
                presenter.view.showUserDetail(user);
            else
                presenter.view.requestDataFail(user.getError_reason());
        }
        presenter.view.requestDataFinish();
    }
}
