package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SysnotifyChatP;

/**
 * requestDataFinish runs before the check, so a rejected response still stops loading.
 */
class SysNotifyCallback extends DataCallback<SysnotifyChatP> {
    final SysNotifyPresenter presenter;

    SysNotifyCallback(SysNotifyPresenter sysnotifypresenter) {
        super();
        this.presenter = sysnotifypresenter;
    }


    public void dataCallback(SysnotifyChatP sysnotifychatp) {
        handleSysNotify(sysnotifychatp);
    }

    public void handleSysNotify(SysnotifyChatP sysnotifychatp) {
        presenter.view.requestDataFinish();
        if (!presenter.checkCallbackData(sysnotifychatp, false))
            return;
        if (sysnotifychatp.isErrorNone()) {
            // Updated only on success, so a failed request leaves the next page request based on
            // the previous page.
            presenter.lastResult = sysnotifychatp;
            presenter.view.showSysNotify(sysnotifychatp);
        } else
            presenter.view.showToast((new StringBuilder()).append("user.")
                    .append(sysnotifychatp.getError_code()).append("  ")
                    .append("user.getError_code() ").append(sysnotifychatp.getError_reason())
                    .toString());
    }


}
