/*
 * Logs the end of a push binding request. For a non-null result with error 0 it also logs success.
 * Both logs appear only when Logger.enabled is set, and the result is used for nothing else.
 */
package com.app.controller.api;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.util.Logger;

class PushBindCallback extends DataCallback<GeneralResultP> {
    final ApiController owner;

    PushBindCallback(ApiController owner) {
        this.owner = owner;
    }

    @Override
    public void dataCallback(GeneralResultP data) {
        handlePushResult(data);
    }

    public void handlePushResult(GeneralResultP result) {
        if(Logger.enabled){
            Logger.error("bindPush", "finish");
        }
        if (result != null && result.getError() == 0) {
            if(Logger.enabled){
                Logger.error("bindPush", "success");
            }
        }
    }
}
