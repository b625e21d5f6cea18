/*
 * Handles the reply to GroupListPresenter2.loadGroupInfo. Once checkCallbackData accepts the
 * result, it only calls requestDataFinish, whatever the error state; a rejected result returns
 * before that call.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

  class GeneralResultCallback extends DataCallback<GeneralResultP> {
   final GroupListPresenter2 presenter;

    GeneralResultCallback(GroupListPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(GeneralResultP obj) {
        handleResult(obj);
    }

    public void handleResult(GeneralResultP result) {
        if (!presenter.checkCallbackData(result, false)) {
            return;
        }
        if (result.isErrorNone()) {
        }
        presenter.view.requestDataFinish();
    }
}
