package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class MuteCallback extends DataCallback<GeneralResultP> {
    final ChatSettingsPresenter presenter;

    MuteCallback(ChatSettingsPresenter chatSettingsPresenter) {
        presenter = chatSettingsPresenter;
    }

    @Override
    public void dataCallback(GeneralResultP result) {
        handleResult(result);
    }

    /**
     * Reports errors only. On success nothing changes beyond the end of the loading state.
     */
    public void handleResult(GeneralResultP result) {
        presenter.view.requestDataFinish();

        if (presenter.checkResult(result, true)) {
            if (result.getError() != 0) {
                presenter.view.showToast(result.getError_reason());
            }
        }
    }
}
