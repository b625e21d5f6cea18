/*
 * On a failed call, shows a toast, stops the ringtone and leaves through the activity's back-press
 * handling.
 */
package com.app.chatRoom;

class CallFailedRunnable implements Runnable {
    final VioceRoomActivity.AgoraEventListener activity;

    CallFailedRunnable(VioceRoomActivity.AgoraEventListener activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.showToast("呼叫失败");
        activity.activity.ringtone.stop();
        activity.activity.handleBackPress();
    }
}
