/*
 * A Runnable whose run does nothing; the stored activity is never read.
 */
package com.app.chatRoom;

class EmptyRunnable implements Runnable {

    final ChatRoomActivity activity;

    EmptyRunnable(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
