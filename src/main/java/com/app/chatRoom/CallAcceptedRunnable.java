/*
 * Runs when the callee accepts the call. It parses the accept payload with the activity's Gson,
 * shows the other user's video, marks the call accepted, then stops the ringtone and the no-answer
 * timer. Last, it joins the call channels and hides the calling view.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.form.CallInfoForm;
import com.io.agoralib.AgoraHelper;

class CallAcceptedRunnable implements Runnable {
    final VioceRoomActivity.AgoraEventListener handler;
    final String json;

    CallAcceptedRunnable(VioceRoomActivity.AgoraEventListener handler, String json) {
        this.handler = handler;
        this.json = json;
    }

    @Override
    public void run() {
        CallInfoForm callInfo = handler.activity.gson.fromJson(json, CallInfoForm.class);
        handler.activity.showVideoUser(callInfo.userInfo);
        // Setting isCallAccepted makes a NoAnswerTimerTask that fires later cancel its timer
        // instead of reporting no answer.
        handler.activity.isCallAccepted = true;

        if (handler.activity.ringtone != null) {
            handler.activity.ringtone.stop();
        }

        // Timer and task are both cancelled and cleared, so a later pass finds callTimer null and
        // skips this block.
        if (handler.activity.callTimer != null) {
            handler.activity.callTimer.cancel();
            handler.activity.callTimerTask.cancel();
            handler.activity.callTimer = null;
            handler.activity.callTimerTask = null;
        }

        // The app joins the signal channel first, then the voice channel as a broadcaster.
        AgoraHelper.getInstance().joinSignalChannel(handler.activity.callInfo.videoCallP.channel_name);
        // Channel name and key come from the activity's stored callInfo, not from the parsed
        // payload.
        AgoraHelper.getInstance().joinAsBroadcaster(
                handler.activity.callInfo.videoCallP.sender_channel_key,
                handler.activity.callInfo.videoCallP.channel_name,
                handler.activity.roomPresenter.getCurrentUser().getId()
        );
        AgoraHelper.getInstance().setChannelProfile(0);
        handler.activity.callView.setVisibility(View.GONE);
    }
}
