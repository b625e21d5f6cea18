/*
 * Handles the home ping that RetryCallback starts after a null result. Error 0 retries
 * fetchGeneralAllB for the original caller and stops there. Otherwise a toast appears: one fixed
 * message for a null reply, another for an error without a reason, and the reason itself when
 * there is one. Each of these cases then gives the caller null.
 */
package com.app.controller.api;

import android.text.TextUtils;
import android.widget.Toast;

import com.app.controller.DataCallback;
import com.app.model.protocol.HomePingP;

class PingErrorCallback extends DataCallback<HomePingP> {

    final RetryCallback parent;

    PingErrorCallback(RetryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void dataCallback(HomePingP data) {
        handlePingError(data);
    }

    public void handlePingError(HomePingP object) {
        if (object == null) {
            Toast.makeText(parent.context, "初始化失败", Toast.LENGTH_SHORT).show();
        } else if (object.getError() == 0) {
            parent.owner.fetchGeneralAllB(parent.callback);
            return;
        } else if (TextUtils.isEmpty(object.getError_reason())) {
            Toast.makeText(parent.context, "连接服务器失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(parent.context, object.getError_reason(), Toast.LENGTH_SHORT).show();
        }
        this.parent.callback.dataCallback(null);
    }
}
