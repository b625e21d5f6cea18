/*
 * Drives the voice recorder's time limits on each chronometer tick, measuring elapsed time as
 * elapsedRealtime minus the chronometer base in milliseconds.
 */
package com.app.yuewangame;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

class RecorderChronometerListener implements Chronometer.OnChronometerTickListener {
    final RecorderVoiceActivity activity;

    RecorderChronometerListener(RecorderVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // Integer division makes this true from 11000 ms elapsed, so the match button is enabled
        // after 11 whole seconds.
        if((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 > 10){
            activity.enableMatchButton();
        }
        // True while 5000 to 5999 ms remain of the 420000 ms limit; the isRecording flag keeps a
        // later tick in that window from restarting the countdown.
        if(Math.floor(((420000 - (SystemClock.elapsedRealtime() - chronometer.getBase())) / 1000)) == 5 && !activity.isRecording ){
            activity.timerText.setVisibility(View.VISIBLE);
            activity.countDownTimer.start();
            activity.isRecording = true;
        }
        // At 420 whole seconds recording stops, and the result is uploaded if isMatch is set or
        // finished otherwise.
        if(Math.floor(((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000)) == 420){
            activity.stopRecording();
            if(activity.isMatch){
                activity.uploadVoice();
            }else{
                activity.finishRecording();
            }
        }
    }
}
