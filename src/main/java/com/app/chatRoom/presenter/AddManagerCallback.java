/*
 * Handles the reply to ManagerPresenter.addManager. On success it shows the new manager item and a
 * toast, and on error it shows the server's reason through requestDataFail. The view's loading
 * state ends after every reply, even one the presenter's check rejects.
 */
package com.app.chatRoom.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.RManagerB;

class AddManagerCallback extends DataCallback {
    final ManagerPresenter presenter;

    AddManagerCallback(ManagerPresenter managerPresenter) {
        presenter = managerPresenter;
    }

    @Override
    public void dataCallback(Object data) {
        onAddResult((RManagerB) data);
    }

    public void onAddResult(RManagerB result) {
        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                presenter.view.showManagerItem(result);
                // When the server sends no reason text, a fixed success message is shown instead
                // of an empty toast.
                if (TextUtils.isEmpty(result.getError_reason())) {
                    presenter.view.showToast("你成功添加了管理员一小时");
                } else {
                    presenter.view.showToast(result.getError_reason());
                }
            } else {
                presenter.view.requestDataFail(result.getError_reason());
            }
        }
        presenter.view.requestDataFinish();
    }
}
