/*
 * A CountDownTimer that starts itself in its constructor. It forwards the remaining milliseconds
 * on each tick, and the final finish, to a TimerCallback.
 */
package com.app.chatRoom.manager;

import android.os.CountDownTimer;

public class GiftCountdownTimer extends CountDownTimer {
    private long totalMillis;
    private long intervalMillis;
    private TimerCallback callback;
    private int timerType;

    public GiftCountdownTimer(int timerType, long millisInFuture,
                              long countDownInterval, TimerCallback callback) {
        super(millisInFuture, countDownInterval);
        this.timerType = timerType;
        this.totalMillis = millisInFuture;
        this.intervalMillis = countDownInterval;
        this.callback = callback;
        // callback is assigned before start() runs, so the first tick can already reach it; no
        // separate start call is needed.
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        callback.onTimeTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        callback.onTimeFinished();
    }

    public interface TimerCallback {
        void onTimeTick(long millisUntilFinished);

        void onTimeFinished();
    }
}
