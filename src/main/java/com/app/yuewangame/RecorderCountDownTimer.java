/*
 * Shows the last seconds of a recording in the timer text. When the countdown ends it hides that
 * text and clears the isRecording flag that the chronometer listener checks.
 */
package com.app.yuewangame;

import android.os.CountDownTimer;
import android.view.View;

class RecorderCountDownTimer extends CountDownTimer {
    final RecorderVoiceActivity activity;

    RecorderCountDownTimer(RecorderVoiceActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds come from integer division, so 4800 ms left shows 4.
        activity.timerText.setText(String.valueOf(millisUntilFinished/1000));
    }

    @Override
    public void onFinish() {
        activity.timerText.setVisibility(View.GONE);
        activity.isRecording = false;
    }
}
