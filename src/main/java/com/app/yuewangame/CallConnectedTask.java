/*
 * Switches the call screen to its connected state once the call is answered: marks the activity
 * connected, swaps the accept and cancel controls for the end control, silences any ringtone and
 * starts the call timer.
 */
package com.app.yuewangame;

import android.os.SystemClock;
import android.view.View;

class CallConnectedTask implements Runnable {
    final CallActivity.AgoraCallListener listener;

    CallConnectedTask(CallActivity.AgoraCallListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The timeout task reads isConnected and stops treating the call as unanswered once it is
        // true.
        listener.activity.isConnected = true;
        listener.activity.acceptLayout.setVisibility(View.GONE);
        listener.activity.cancelLayout.setVisibility(View.GONE);
        listener.activity.endLayout.setVisibility(View.VISIBLE);
        if (listener.activity.ringtone != null) {
            listener.activity.ringtone.stop();
        }
        listener.activity.callTimer.setVisibility(View.VISIBLE);
        listener.activity.hintText.setVisibility(View.INVISIBLE);
        listener.activity.callTimer.start();
        // Resetting the base to the current elapsed time makes the timer count from zero.
        listener.activity.callTimer.setBase(SystemClock.elapsedRealtime());
    }
}
