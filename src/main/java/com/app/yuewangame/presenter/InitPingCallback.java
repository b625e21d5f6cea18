/*
 * Handles the server ping sent after a rejected configuration reply. It ends the view's loading
 * state and retries loadCommons when the ping error is 0. On other errors it shows the reason, or
 * a fallback toast when the reason is empty. When the base check rejects the reply, it opens a
 * dialog on the view, cast to Context, whose RetryDialogListener either closes the activity or
 * retries.
 */
package com.app.yuewangame.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.HomePingP;
import com.app.widget.DialogManager;

class InitPingCallback extends DataCallback<HomePingP> {
    final InitConfigCallback presenter;

    InitPingCallback(InitConfigCallback initconfigcallback) {
        super();
        this.presenter = initconfigcallback;
    }

    public void dataCallback(HomePingP homepingp) {
        handlePingResult(homepingp);
    }


    public void handlePingResult(HomePingP homepingp) {
        presenter.presenter.view.requestDataFinish();
        if (presenter.presenter.checkCallbackData(homepingp, true)) {
            if (homepingp.getError() == 0) {
                presenter.presenter.loadCommons();
            } else {
                if(TextUtils.isEmpty(homepingp.getError_reason())){
                    presenter.presenter.view.showToast("连接服务器失败");
                }else
                    presenter.presenter.view.showToast(homepingp.getError_reason());
            }
        } else {
            DialogManager.getInstance().showCommonDialog((Context) presenter.presenter.view, "提示", "初始化失败", "取消", "确认", new RetryDialogListener(this));
        }
    }
}
