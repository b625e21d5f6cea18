/*
 * Wraps CpRoomActivity.finish() in a Runnable so that the close can be scheduled or passed where a
 * Runnable is expected.
 */
package com.app.chatRoom;

class FinishRunnable implements Runnable {
    final CpRoomActivity activity;

    FinishRunnable(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
