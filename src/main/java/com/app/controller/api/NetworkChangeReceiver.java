/*
 * Receives the connectivity broadcasts registered in AppController.initWithConfig and asks
 * RuntimeData to recheck whether the network is usable; the intent's content is not read.
 */
package com.app.controller.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.model.RuntimeData;

class NetworkChangeReceiver extends BroadcastReceiver {
    final AppController parent;

    NetworkChangeReceiver(final AppController parent) {
        this.parent = parent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        RuntimeData.getInstance().checkNetUsable();
    }
}
