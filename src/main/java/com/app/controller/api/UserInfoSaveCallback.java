/*
 * Stores a successful user-detail reply and passes it to the caller. For a failed or null reply
 * the caller is never called.
 */
package com.app.controller.api;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

class UserInfoSaveCallback extends DataCallback<UserDetailP> {
    final ApiController owner;
    final DataCallback callback;

    UserInfoSaveCallback(final ApiController owner, final DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void dataCallback(UserDetailP data) {
        saveUserInfo(data);
    }

    public void saveUserInfo(UserDetailP result) {
        if (result != null && result.isErrorNone()) {
            this.owner.setUserDetail(result);
            this.callback.dataCallback(result);
        }
    }
}
