/*
 * Answers a load past the final member page: any message makes the member view show a last-page
 * failure and end loading.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.os.Message;

class LastPageHandler extends Handler {
    final GroupMemberPresenter3 presenter;

    LastPageHandler(GroupMemberPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        this.presenter.view.requestDataFail("已经是最后一页了");
        this.presenter.view.requestDataFinish();
    }
}
