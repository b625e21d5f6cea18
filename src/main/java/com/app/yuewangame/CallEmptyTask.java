/*
 * A runnable that holds a call listener and does nothing when run.
 */
package com.app.yuewangame;

class CallEmptyTask implements Runnable {
    final CallActivity.AgoraCallListener listener;

    CallEmptyTask(CallActivity.AgoraCallListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
