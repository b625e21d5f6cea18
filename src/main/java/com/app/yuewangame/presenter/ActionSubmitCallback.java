/*
 * Reply handler for a general request made by ActionPresenter. dataCallback forwards the reply to
 * handleGeneralResult, which checks it through checkCallbackData with false as the second
 * argument.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

/**
 * Result handler for ActionPresenter.submitRequest. It gives the view no feedback.
 */
class ActionSubmitCallback extends DataCallback<GeneralResultP> {
    final ActionPresenter presenter;

    ActionSubmitCallback(ActionPresenter actionpresenter) {
        super();
        this.presenter = actionpresenter;
    }

    public void dataCallback(GeneralResultP generalresultp) {
        handleGeneralResult(generalresultp);
    }

    public void handleGeneralResult(GeneralResultP generalresultp) {
        if (presenter.checkCallbackData(generalresultp, false) && !generalresultp.isErrorNone()) {

        }
    }
}
