/*
 * On session end, shows a toast, stops the ringtone if one exists, sets isCallEnded, then runs
 * handleBackPress. The flag is set before handleBackPress runs, so that handler can read it.
 */
package com.app.chatRoom;

class SessionEndedRunnable implements Runnable {
    final VioceRoomActivity.AgoraEventListener activity;

    SessionEndedRunnable(VioceRoomActivity.AgoraEventListener activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.showToast("会话结束");
        if (activity.activity.ringtone != null) {
            activity.activity.ringtone.stop();
        }
        activity.activity.isCallEnded = true;
        activity.activity.handleBackPress();
    }
}
