/*
 * Runs on the Timer's thread each period and hands one tick to the owner's PageHandler, which does
 * not read what.
 */
package com.app.utils;

import android.os.Message;

import java.util.TimerTask;

class TickTask extends TimerTask {

    final AutoPageTimer owner;

    TickTask(AutoPageTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        owner.handler.sendMessage(message);
    }
}
