/*
 * Runnable whose run does nothing; it only holds the activity reference.
 */
package com.app.chatRoom;

class EmptyTask implements Runnable {
    final CpRoomActivity activity;

    EmptyTask(CpRoomActivity cpRoomActivity) {
        this.activity = cpRoomActivity;
    }

    @Override
    public void run() {
    }
}
