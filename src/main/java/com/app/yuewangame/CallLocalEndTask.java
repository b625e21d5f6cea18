/*
 * Tears down a call the local side ended: reports a hang-up state, leaves the signaling channel
 * named in the call info and then the media channel, stops any ringtone and finishes the activity
 * after a delay.
 */
package com.app.yuewangame;

import com.app.utils.CommonUtils;
import com.io.agoralib.AgoraHelper;

class CallLocalEndTask implements Runnable {
    final CallActivity.AgoraCallListener listener;

    CallLocalEndTask(CallActivity.AgoraCallListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.sendCallState(CallActivity.STATE_HANGUP);
        AgoraHelper.getInstance().leaveSignalChannel(listener.activity.callInfo.chanle_name);
        AgoraHelper.getInstance().leaveChannel();
        // The ringtone may be null, so it is stopped only when one exists.
        if (listener.activity.ringtone != null) {
            listener.activity.ringtone.stop();
        }
        CommonUtils.finishDelayed(listener.activity);
    }
}
