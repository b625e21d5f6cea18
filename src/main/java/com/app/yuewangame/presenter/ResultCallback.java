/*
 * Handles the reply to GroupMemberListPresenter.notifyLive. Loading ends before the check, and an
 * accepted reply toasts its error reason text whether or not its error code is ERROR_NONE.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class ResultCallback extends DataCallback<GeneralResultP>{
   final GroupMemberListPresenter presenter;

    ResultCallback(GroupMemberListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(GeneralResultP obj) {
        handleResult(obj);
    }

    public void handleResult(GeneralResultP result) {
        presenter.view.requestDataFinish();

        if (!presenter.checkCallbackData(result, true)) {
            return;
        }

        if (result.getError() == result.ERROR_NONE) {
            presenter.view.showToast(result.getError_reason());
        } else {
            presenter.view.showToast(result.getError_reason());
        }
    }
}
