/*
 * One-shot timer job for a game message. When the Timer fires, run() posts a
 * RunDelayedTaskRunnable to the activity's UI thread, which calls onGameTimeout with the stored
 * key, index and holder.
 */
package com.app.yuewangame.adapter;

import com.app.activity.BaseCameraActivity;

import java.util.Timer;
import java.util.TimerTask;

class DelayedTask extends TimerTask {
    final MessageAdapter.GameHolder callback;
    final MessageAdapter owner;
    final Timer timer;
    final String key;
    final int index;

    DelayedTask(MessageAdapter owner, String key, int index, MessageAdapter.GameHolder callback, Timer timer) {
        this.owner = owner;
        this.key = key;
        this.index = index;
        this.callback = callback;
        this.timer = timer;
    }

    @Override
    public void run() {
        ((BaseCameraActivity) owner.activity).runOnUiThread(new RunDelayedTaskRunnable(this));
        // Cancelling after posting only stops this Timer; the posted work still runs on the UI
        // thread.
        timer.cancel();
    }
}
