/*
 * Timer task for an unanswered call: while the timeout timer is still set and the call is not
 * connected, it reports a busy state and hands the no-answer handling to the UI thread.
 */
package com.app.yuewangame;

import java.util.TimerTask;

class CallTimeoutTask extends TimerTask {
    final CallActivity activity;

    CallTimeoutTask(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.callTimeoutTimer != null && !activity.isConnected) {
            activity.sendCallState(CallActivity.STATE_BUSY);
            // A TimerTask runs on the timer's own thread, so the UI work is posted through
            // runOnUiThread.
            activity.runOnUiThread(new CallNoAnswerTask(this));
            return;
        }
        // Once the call has connected, the timer is cancelled and the field cleared.
        activity.callTimeoutTimer.cancel();
        activity.callTimeoutTimer = null;
    }
}
