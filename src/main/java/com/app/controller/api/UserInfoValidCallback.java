/*
 * Stores a successful user-detail reply and passes it to the caller. A failed reply is reported as
 * null, the same as no reply, so the caller cannot tell the two apart.
 */
package com.app.controller.api;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

class UserInfoValidCallback extends DataCallback<UserDetailP> {
    final ApiController owner;
    final DataCallback callback;

    UserInfoValidCallback(final ApiController owner, final DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void dataCallback(UserDetailP data) {
        handleValidUserInfo(data);
    }

    public void handleValidUserInfo(UserDetailP result) {
        if (result != null && result.isErrorNone()) {
            this.owner.setUserDetail(result);
            this.callback.dataCallback(result);
        } else {
            this.callback.dataCallback(null);
        }
    }
}
