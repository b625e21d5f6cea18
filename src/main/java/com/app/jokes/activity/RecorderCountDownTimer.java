/*
 * Countdown shown near the end of a recording. Each tick writes the remaining whole seconds into
 * the activity's timerText. Finishing hides that text and clears auditionFlag, so the chronometer
 * listener can start the countdown again.
 */
package com.app.jokes.activity;

import android.os.CountDownTimer;
import android.view.View;

class RecorderCountDownTimer extends CountDownTimer {
    final RecorderActivity recorderActivity;

    RecorderCountDownTimer(RecorderActivity recorderActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.recorderActivity = recorderActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4800 ms left is shown as 4.
        recorderActivity.timerText.setText(millisUntilFinished / 1000 + "");
    }

    @Override
    public void onFinish() {
        recorderActivity.timerText.setVisibility(View.GONE);
        recorderActivity.auditionFlag = false;
    }
}
