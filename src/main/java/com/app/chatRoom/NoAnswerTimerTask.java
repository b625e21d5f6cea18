/*
 * TimerTask that runs on the timer thread. While callTimer exists and the call is unanswered, it
 * posts NoAnswerToastRunnable to the UI thread. Once the call is accepted, it cancels and clears
 * the timer instead.
 */
package com.app.chatRoom;

import com.app.form.CallInfoForm;

import java.util.TimerTask;

class NoAnswerTimerTask extends TimerTask {
    final VioceRoomActivity activity;
    final CallInfoForm callInfo;

    NoAnswerTimerTask(VioceRoomActivity activity, CallInfoForm callInfo) {
        this.activity = activity;
        this.callInfo = callInfo;
    }

    @Override
    public void run() {
        if (activity.callTimer != null && !activity.isCallAccepted) {
            // UI work is posted to the main thread because a TimerTask runs on the Timer's own
            // thread.
            activity.runOnUiThread(new NoAnswerToastRunnable(this));
        } else if (activity.callTimer != null) {
            activity.callTimer.cancel();
            activity.callTimer = null;
        }
    }
}
