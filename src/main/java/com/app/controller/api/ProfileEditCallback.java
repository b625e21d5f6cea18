package com.app.controller.api;

import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

class ProfileEditCallback extends DataCallback<UserDetailP> {

    final ApiController owner;
    final DataCallback callback;

    ProfileEditCallback(final ApiController owner, final DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void dataCallback(UserDetailP data) {
        handleProfileEdit(data);
    }

    public void handleProfileEdit(UserDetailP result) {
        // On success the detail is stored and "editProflie" is broadcast before the caller is
        // told. Failed results and null (no reply) are forwarded.
        if (result != null && result.isErrorNone()) {
            this.owner.setUserDetail(result);
            ControllerHub2.getController().removeConfig("editProflie");
            this.callback.dataCallback(result);
        } else {
            this.callback.dataCallback(result);
        }
    }
}
