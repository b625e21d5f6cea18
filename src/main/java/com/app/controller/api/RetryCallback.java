/*
 * Passes a non-null general result straight to the caller. A null result instead starts a home
 * ping, whose reply PingErrorCallback handles with this object's owner, caller and context, to
 * retry or report the failure.
 */
package com.app.controller.api;

import android.content.Context;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class RetryCallback extends DataCallback<GeneralResultP> {

    final ApiController owner;
    final DataCallback callback;
    final Context context;

    RetryCallback(final ApiController owner, final DataCallback callback, final Context context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void dataCallback(GeneralResultP result) {
        handleResult(result);
    }

    public void handleResult(GeneralResultP result) {
        if (result != null) {
            callback.dataCallback(result);
        } else {
            owner.fetchHomePing(new PingErrorCallback(this));
        }
    }
}
