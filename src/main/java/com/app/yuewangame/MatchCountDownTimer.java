/*
 * Countdown for MatchRoomActivity that writes the remaining whole seconds into the timer label on
 * each tick; finishing does nothing.
 */
package com.app.yuewangame;

import android.os.CountDownTimer;

class MatchCountDownTimer extends CountDownTimer {
    final MatchRoomActivity activity;

    MatchCountDownTimer(MatchRoomActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Integer division cuts off the remainder, so 4999 ms left shows as 4s.
        activity.timerText.setText("匹配中，预计等待时间" + l / 1000 + "s");
    }

    @Override
    public void onFinish() {

    }
}
