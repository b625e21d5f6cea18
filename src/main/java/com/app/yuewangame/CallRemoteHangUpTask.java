/*
 * Handles a remote hang-up by showing a toast, leaving both the signaling and media channels,
 * stopping any ringtone and the call timer, and finishing the activity immediately rather than
 * after a delay.
 */
package com.app.yuewangame;

import com.io.agoralib.AgoraHelper;

class CallRemoteHangUpTask implements Runnable {
    final CallActivity.AgoraCallListener listener;

    CallRemoteHangUpTask(CallActivity.AgoraCallListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.showToast("对方已挂断");
        AgoraHelper.getInstance().leaveSignalChannel(listener.activity.callInfo.chanle_name);
        AgoraHelper.getInstance().leaveChannel();
        if (listener.activity.ringtone != null) {
            listener.activity.ringtone.stop();
        }
        // Stopping the timer freezes the shown call duration before the screen closes.
        listener.activity.callTimer.stop();
        listener.activity.finish();
    }
}
