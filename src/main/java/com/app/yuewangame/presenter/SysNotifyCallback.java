/*
 * Delivers system notification results to either a ConversationListPresenter or a
 * SysNotifyPresenter, chosen by the constructor. dataCallback routes to handleSysNotify whenever
 * notifyPresenter is set. Both paths end loading first, show the result on success, and otherwise
 * toast a text built from the error code and reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SysnotifyChatP;

class SysNotifyCallback extends DataCallback<SysnotifyChatP> {
    final ConversationListPresenter presenter;
    final SysNotifyPresenter notifyPresenter;

    SysNotifyCallback(ConversationListPresenter conversationListPresenter) {
        presenter = conversationListPresenter;
        notifyPresenter = null;
    }

    SysNotifyCallback(SysNotifyPresenter sysnotifypresenter) {
        super();
        this.notifyPresenter = sysnotifypresenter;
        this.presenter = null;
    }

    @Override
    public void dataCallback(SysnotifyChatP result) {
        if (notifyPresenter != null) {
            handleSysNotify(result);
            return;
        }
        handleResult(result);
    }

    public void handleResult(SysnotifyChatP result) {
        presenter.view.requestDataFinish();

        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                // The conversation path only shows the result and keeps no copy.
                presenter.view.showSysNotify(result);

            } else {
                // Example: error code 3 with reason "bad" gives "user.3  user.getError_code()
                // bad"; handleSysNotify builds the same text with a StringBuilder.
                presenter.view.showToast("user." + result.getError_code() + "  user.getError_code() " + result.getError_reason());
            }
        }
    }

    public void handleSysNotify(SysnotifyChatP sysnotifychatp) {
        SysNotifyPresenter presenter = notifyPresenter;
        presenter.view.requestDataFinish();
        // A rejected result stops here, with loading already ended.
        if (!presenter.checkCallbackData(sysnotifychatp, false))
            return;
        if (sysnotifychatp.isErrorNone()) {
            // Kept on the presenter as its latest successful result, replacing any earlier one.
            presenter.lastResult = sysnotifychatp;
            presenter.view.showSysNotify(sysnotifychatp);
        } else
            presenter.view.showToast((new StringBuilder()).append("user.")
                    .append(sysnotifychatp.getError_code()).append("  ")
                    .append("user.getError_code() ").append(sysnotifychatp.getError_reason())
                    .toString());
    }


}
