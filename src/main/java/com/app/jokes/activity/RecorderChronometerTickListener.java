/*
 * Enforces a recording length cap on each chronometer tick by comparing the time elapsed since the
 * chronometer base with 420 seconds, and starts the countdown shortly before the cap.
 */
package com.app.jokes.activity;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

class RecorderChronometerTickListener implements Chronometer.OnChronometerTickListener {
    final RecorderActivity recorderActivity;

    RecorderChronometerTickListener(RecorderActivity recorderActivity) {
        this.recorderActivity = recorderActivity;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // Remaining whole seconds are (420000 - elapsed ms) / 1000. For example, 414500 ms elapsed
        // gives 5. auditionFlag stops the following ticks in that window from restarting the
        // countdown until the timer clears it.
        if (Math.floor((420000L - (SystemClock.elapsedRealtime() - chronometer.getBase())) / 1000L) == 5.0 // five seconds left: show the countdown
                && !recorderActivity.auditionFlag) {
            recorderActivity.timerText.setVisibility(View.VISIBLE);
            recorderActivity.countdownTimer.start();
            recorderActivity.auditionFlag = true;
        }

        // Elapsed values from 420000 to 420999 ms divide to 420, so the recorder is stopped first
        // and the recording is then submitted.
        if (Math.floor((SystemClock.elapsedRealtime() - chronometer.getBase())
                / 1000L) == 420.0) {// maximum length reached
            recorderActivity.stopRecording();
            recorderActivity.submitRecord();
        }
    }
}
