/*
 * Forwards live room info to the caller. When the error code is -400, it also opens a room
 * password dialog whose PasswordCallback repeats the request with the typed password. The caller
 * still receives that -400 reply first, and null is forwarded as null.
 */
package com.app.controller.api;

import com.app.controller.DataCallback;
import com.app.form.UserForm;
import com.app.model.protocol.LiveRoomInfoP;
import com.app.widget.DialogManager;

class LiveRoomCallback extends DataCallback<LiveRoomInfoP> {
    final ApiController owner;
    final UserForm form;
    final DataCallback callback;

    LiveRoomCallback(ApiController owner, UserForm form, DataCallback callback) {
        this.owner = owner;
        this.form = form;
        this.callback = callback;
    }

    /**
     * 直播间信息
     */
    @Override
    public void dataCallback(LiveRoomInfoP liveRoomInfoP) {
        handleRoomInfo(liveRoomInfoP);
    }

    public void handleRoomInfo(LiveRoomInfoP object) {
        if (object != null) {
            if (object.getError_code() == -400) {
                DialogManager.getInstance().showRoomPasswordDialog(new PasswordCallback(this));
            }
            callback.dataCallback(object);
        } else {
            callback.dataCallback(null);
        }
    }
}
