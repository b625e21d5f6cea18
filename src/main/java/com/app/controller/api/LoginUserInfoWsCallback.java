/*
 * Treats a user-detail reply as the start of a session. On success it keeps the detail, takes the
 * session id from it, then asks the event handler to bindCid and WSManager to fetch the websocket
 * address. The caller receives every non-null reply whatever its error state, and receives null
 * when there was no reply.
 */
package com.app.controller.api;

import com.app.controller.ControllerLocator;
import com.app.controller.DataCallback;
import com.app.model.RuntimeData;
import com.app.model.protocol.UserDetailP;
import com.app.websocket.WSManager;

class LoginUserInfoWsCallback extends DataCallback<UserDetailP> {

    final ApiController owner;
    final DataCallback callback;

    LoginUserInfoWsCallback(final ApiController owner, final DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void dataCallback(UserDetailP data) {
        handleLoginUserInfo(data);
    }

    public void handleLoginUserInfo(UserDetailP result) {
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
