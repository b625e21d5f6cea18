/*
 * Handles the reply to a group deletion for UserPickPresenter. When checkCallbackData accepts it,
 * an error-free result shows a success toast and the loading indicator, and any other result
 * passes its error reason to requestDataFail. requestDataFinish then runs in both cases.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

  class DeleteGroupCallback extends DataCallback<GroupChatP> {
   final UserPickPresenter presenter;

    DeleteGroupCallback(UserPickPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(GroupChatP obj) {
        handleResult(obj);
    }

    public void handleResult(GroupChatP result) {
        if (!presenter.checkCallbackData(result, false)){
            return;
        }
        if (result != null && result.isErrorNone()) {
            presenter.view.showToast("删除成功");
            presenter.view.showLoading();
        } else {
            presenter.view.requestDataFail(result.getError_reason());
        }
        presenter.view.requestDataFinish();
    }
}
