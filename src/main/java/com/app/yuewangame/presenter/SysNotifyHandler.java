/*
 * Ends the system-notice view's loading state when a message arrives; SysNotifyPresenter posts one
 * when there is no further page.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.os.Message;

class SysNotifyHandler extends Handler {
    final SysNotifyPresenter presenter;

    SysNotifyHandler(SysNotifyPresenter sysnotifypresenter) {
        super();
        this.presenter = sysnotifypresenter;
    }


    public void handleMessage(Message message) {
        presenter.view.requestDataFinish();
    }
}
