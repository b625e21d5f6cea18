/*
 * Handles the callee declining: shows a rejection toast, leaves the signaling channel, stops any
 * ringtone and finishes the activity after a delay.
 */
package com.app.yuewangame;

import com.app.utils.CommonUtils;
import com.io.agoralib.AgoraHelper;

class CallRejectedTask implements Runnable {
    final CallActivity.AgoraCallListener listener;

    CallRejectedTask(CallActivity.AgoraCallListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.showToast("对方已拒绝");
        AgoraHelper.getInstance().leaveSignalChannel(listener.activity.callInfo.chanle_name);
        // The ringtone can be null, so it is stopped only when one exists.
        if (listener.activity.ringtone != null) {
            listener.activity.ringtone.stop();
        }
        CommonUtils.finishDelayed(listener.activity);
    }
}
