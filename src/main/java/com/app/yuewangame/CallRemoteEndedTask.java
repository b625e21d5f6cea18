/*
 * Handles the other side ending the call: shows a toast, leaves both the signaling channel and the
 * media channel, then finishes the activity after a delay.
 */
package com.app.yuewangame;

import com.app.utils.CommonUtils;
import com.io.agoralib.AgoraHelper;

class CallRemoteEndedTask implements Runnable {
    final CallActivity.AgoraCallListener listener;

    CallRemoteEndedTask(CallActivity.AgoraCallListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.showToast("对方已经结束通话");
        AgoraHelper.getInstance().leaveSignalChannel(listener.activity.callInfo.chanle_name);
        AgoraHelper.getInstance().leaveChannel();
        CommonUtils.finishDelayed(listener.activity);
    }
}
