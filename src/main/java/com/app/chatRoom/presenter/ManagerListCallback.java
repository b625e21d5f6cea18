/*
 * Handles the room manager list for ManagerPresenter.loadManagerList. It shows the list on success
 * and a fixed failure text on error, without the server's reason. requestDataFinish runs at the
 * end of every reply, so on success it is called once before the list is shown and once after.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.RManagerP;

class ManagerListCallback extends DataCallback {
    final ManagerPresenter presenter;

    ManagerListCallback(ManagerPresenter managerPresenter) {
        presenter = managerPresenter;
    }

    @Override
    public void dataCallback(Object data) {
        onManagerList((RManagerP) data);
    }

    public void onManagerList(RManagerP result) {
        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                presenter.view.requestDataFinish();
                presenter.view.showManager(result);
            } else {
                presenter.view.requestDataFail("获取管理员列表失败");
            }
        }
        presenter.view.requestDataFinish();
    }
}
