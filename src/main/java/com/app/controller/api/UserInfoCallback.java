/*
 * Stores a successful user-detail reply and sets the session id from it, without the bindCid and
 * websocket steps the login callbacks take. Every non-null reply, failed or not, reaches the
 * caller, and null is passed on as null.
 */
package com.app.controller.api;

import com.app.controller.DataCallback;
import com.app.model.RuntimeData;
import com.app.model.protocol.UserDetailP;

class UserInfoCallback extends DataCallback<UserDetailP> {
    final ApiController owner;
    final DataCallback callback;

    UserInfoCallback(final ApiController owner, final DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void dataCallback(UserDetailP data) {
        handleUserInfo(data);
    }

    public void handleUserInfo(UserDetailP result) {
        if (result != null) {
            if (result.isErrorNone()) {
                this.owner.setUserDetail(result);
                RuntimeData.getInstance().setSid(result.getSid());
            }
            this.callback.dataCallback(result);
        } else {
            this.callback.dataCallback(null);
        }
    }
}
