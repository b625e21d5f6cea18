/*
 * Receives a broadcast and, whatever the intent carries, asks the shared RuntimeData instance to
 * recheck whether the network is usable.
 */
package com.app.yuewangame.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.model.RuntimeData;

public class NetBrodCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        RuntimeData.getInstance().checkNetUsable();
    }
}
