/*
 * Runnable whose run method does nothing, so posting it has no effect.
 */
package com.app.chatRoom;

class NoOpRunnable implements Runnable {
    final ChatRoomActivity activity;

    NoOpRunnable(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
