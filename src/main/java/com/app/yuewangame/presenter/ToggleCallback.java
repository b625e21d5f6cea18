/*
 * Applies the result of ChatSettingsPresenter.updateSetting to a ToggleView. The setting type
 * picks the view method, and the state requested by the caller is what gets shown. Errors are
 * toasted, and loading ends first.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class ToggleCallback extends DataCallback<GeneralResultP> {
    final ChatSettingsPresenter presenter;
    /**
     * Holds the setting type passed to updateSetting.
     */
    final int value;
    final boolean flag;

    ToggleCallback(ChatSettingsPresenter chatSettingsPresenter, int value, boolean flag) {
        presenter = chatSettingsPresenter;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public void dataCallback(GeneralResultP result) {
        handleResult(result);
    }

    public void handleResult(GeneralResultP result) {
        presenter.view.requestDataFinish();

        if (presenter.checkCallbackData(result, true)) {
            if (result.getError() == 0) {
                // A positive type goes to showFlag, and zero or a negative one to showToggle. For
                // example, type 2 calls showFlag(state) and type 0 calls showToggle(state);
                // neither reads a state from the result.
                if (value > 0) {
                    presenter.view.showFlag(flag);
                } else {
                    presenter.view.showToggle(flag);
                }
            } else {
                presenter.view.showToast(result.getError_reason());
            }
        }
    }
}
