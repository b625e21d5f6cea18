/*
 * On a rejected call, shows a long toast, stops the ringtone if one exists, and finishes the
 * activity directly instead of going through handleBackPress.
 */
package com.app.chatRoom;

import android.widget.Toast;

class CallRejectedRunnable implements Runnable {
    final VioceRoomActivity.AgoraEventListener activity;

    CallRejectedRunnable(VioceRoomActivity.AgoraEventListener activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity.activity, "对方已拒绝", Toast.LENGTH_LONG).show();
        if (activity.activity.ringtone != null) {
            activity.activity.ringtone.stop();
        }
        activity.activity.finish();
    }
}
