/*
 * Repeating timer job for a game countdown. Each run packs the GameHolder, countdown state, Timer
 * and position into a new CountdownPayload and hands it to the adapter's handler as a Message with
 * what set to 3.
 */
package com.app.yuewangame.adapter;

import android.os.Message;

import com.app.yuewangame.adapter.MessageAdapter.CountdownPayload;
import com.app.yuewangame.adapter.MessageAdapter.CountdownState;

import java.util.Timer;
import java.util.TimerTask;

class PollTask extends TimerTask {
    final CountdownState callback;
    final MessageAdapter.GameHolder listener;
    final MessageAdapter owner;
    final Timer timer;
    final int index;

    PollTask(MessageAdapter owner, MessageAdapter.GameHolder listener, CountdownState callback, Timer timer, int index) {
        this.owner = owner;
        this.listener = listener;
        this.callback = callback;
        this.timer = timer;
        this.index = index;
    }

    @Override
    public void run() {
        Message message = new Message();
        // CountdownPayload is an inner class, so it must be created through an adapter instance.
        CountdownPayload payload = owner.new CountdownPayload();
        payload.gameHolder = listener;
        payload.countdownState = callback;
        payload.timer = timer;
        payload.position = index;
        message.obj = payload;
        message.what = 3;
        // handleMessage is called directly, not sent or posted, so it runs synchronously on the
        // Timer's thread rather than on the handler's looper.
        owner.messageHandler.handleMessage(message);
    }
}
