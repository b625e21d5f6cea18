package com.app.controller.api;

import com.app.controller.ControllerLocator;
import com.app.controller.DataCallback;
import com.app.model.RuntimeData;
import com.app.model.protocol.LoginRegistP;
import com.app.model.protocol.UserDetailP;
import com.app.websocket.WSManager;

class LoginCallback extends DataCallback<LoginRegistP> {
    final ApiController owner;
    final DataCallback callback;

    LoginCallback(final ApiController owner, final DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void dataCallback(LoginRegistP result) {
        handleLogin(result);
    }

    public void handleLogin(LoginRegistP object) {
        if (object != null) {
            // On error 0 the order is: session id, the user detail (kept as login keeps it), then
            // bindCid, then the websocket address lookup. Any non-null result, failed or not, still
            // reaches the caller.
            if (object.getError_code() == 0) {
                RuntimeData.getInstance().setSid(object.getSid());
                this.owner.fetchUserDetailAll(new DataCallback<UserDetailP>());
                ControllerLocator.getController().getEventHandler().bindCid();
                WSManager.instance().getWebsocketAddress();
            }
            this.callback.dataCallback(object);
        } else {
            this.callback.dataCallback(null);
        }
    }
}
