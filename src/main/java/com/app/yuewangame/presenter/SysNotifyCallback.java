package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SysnotifyChatP;

class SysNotifyCallback extends DataCallback<SysnotifyChatP> {
    final ConversationListPresenter presenter;

    SysNotifyCallback(ConversationListPresenter conversationListPresenter) {
        presenter = conversationListPresenter;
    }

    @Override
    public void dataCallback(SysnotifyChatP result) {
        handleResult(result);
    }

    public void handleResult(SysnotifyChatP result) {
        // Loading ends before the check, so it also ends for rejected replies.
        presenter.view.requestDataFinish();

        if (presenter.checkResult(result, false)) {
            if (result.isErrorNone()) {
                presenter.view.showSysNotify(result);

            } else {
                // The toast shows the error code and the reason together with fixed label text.
                presenter.view.showToast("user." + result.getError_code() + "  user.getError_code() " + result.getError_reason());
            }
        }
    }
}
