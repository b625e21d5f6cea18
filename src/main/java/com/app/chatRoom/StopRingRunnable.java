/*
 * Stops the activity's ringtone when one exists; with a null ringtone it does nothing, so running
 * it before any ring starts is fine.
 */
package com.app.chatRoom;

class StopRingRunnable implements Runnable {
    final VioceRoomActivity.AgoraEventListener activity;

    StopRingRunnable(VioceRoomActivity.AgoraEventListener activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.activity.ringtone != null) {
            activity.activity.ringtone.stop();
        }
    }
}
