/*
 * Handles the reply to ManagerPresenter.removeManager. On success the view refreshes its manager
 * list and gets a fixed notice through requestDataFail; on error, the server's reason goes the
 * same way. Loading ends after every reply.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class RemoveManagerCallback extends DataCallback {
    final ManagerPresenter presenter;

    RemoveManagerCallback(ManagerPresenter managerPresenter) {
        presenter = managerPresenter;
    }

    @Override
    public void dataCallback(Object data) {
        onRemoveResult((GeneralResultP) data);
    }

    public void onRemoveResult(GeneralResultP result) {
        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                presenter.view.refreshManagers();
                presenter.view.requestDataFail("管理员已移除");
            } else {
                presenter.view.requestDataFail(result.getError_reason());
            }
        }
        presenter.view.requestDataFinish();
    }
}
