/*
 * Applies a successful user-detail reply as a login. It stores the detail, sets the session id
 * from it, asks the event handler to bindCid and requests the websocket address, in that order.
 * Every non-null reply, failed or not, then reaches the caller, and a null reply is passed on as
 * null.
 */
package com.app.controller.api;

import com.app.controller.ControllerLocator;
import com.app.controller.DataCallback;
import com.app.model.RuntimeData;
import com.app.model.protocol.UserDetailP;
import com.app.websocket.WSManager;

class LoginUserInfoCallback extends DataCallback<UserDetailP> {
    final ApiController owner;
    final DataCallback callback;

    LoginUserInfoCallback(final ApiController owner, final DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void dataCallback(UserDetailP object) {
        handleUserInfo(object);
    }

    public void handleUserInfo(UserDetailP result) {
        if (result != null) {
            if (result.isErrorNone()) {
                this.owner.setUserDetail(result);
                RuntimeData.getInstance().setSid(result.getSid());
                ControllerLocator.getController().getEventHandler().bindCid();
                WSManager.instance().getWebsocketAddress();
            }
            this.callback.dataCallback(result);
        } else {
            this.callback.dataCallback(null);
        }
    }
}
