/*
 * Handles the reply to SettingsPresenter.loadSettings. On success it starts the chat logout
 * through connectIm and then shows the general result; on error it toasts the reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class SettingsCallback extends DataCallback<GeneralResultP> {
    final SettingsPresenter presenter;

    SettingsCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(GeneralResultP object) {
        onSettingSaved(object);
    }

    public void onSettingSaved(GeneralResultP result) {
        // A result that checkCallbackData rejects produces no view call here.
        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                presenter.connectIm();
                presenter.view.showGeneralResult(result);
            } else {
                presenter.view.showToast(result.getError_reason());
            }
        }
    }
}
