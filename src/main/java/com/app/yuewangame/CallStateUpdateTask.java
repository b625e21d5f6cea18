/*
 * A runnable that, when run, reports the accepted call state through the call activity's
 * sendCallState.
 */
package com.app.yuewangame;

class CallStateUpdateTask implements Runnable {
    final CallActivity.AgoraCallListener listener;

    CallStateUpdateTask(CallActivity.AgoraCallListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.sendCallState(CallActivity.STATE_ACCEPTED);
    }
}
