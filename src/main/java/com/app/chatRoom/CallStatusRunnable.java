/*
 * Handles an online-status reply, and only when the user id matches the callee in callInfo. Status
 * "0" leaves the signal and voice channels and then reloads video info after a second. Any other
 * status sends the call invite.
 */
package com.app.chatRoom;

import com.io.agoralib.AgoraHelper;

class CallStatusRunnable implements Runnable {
    final VioceRoomActivity.AgoraEventListener handler;
    final String userIdStr;
    final String status;

    CallStatusRunnable(VioceRoomActivity.AgoraEventListener handler, String userIdStr, String status) {
        this.handler = handler;
        this.userIdStr = userIdStr;
        this.status = status;
    }

    @Override
    public void run() {
        // to_user_id is turned into a String so it compares with the id text; replies about any
        // other user are ignored.
        if (String.valueOf(handler.activity.callInfo.to_user_id).equals(userIdStr)) {
            if (status.equals("0")) {
                handler.activity.showToast("对方不在线");
                AgoraHelper.getInstance().leaveSignalChannel(handler.activity.callInfo.videoCallP.channel_name);
                AgoraHelper.getInstance().leaveChannel();
                // EndCallDelayRunnable reloads video info 1000 ms later on the activity's handler,
                // after both leave calls have been issued.
                handler.activity.handler.postDelayed(new EndCallDelayRunnable(this), 1000L);
            } else {
                // The invite payload is the whole callInfo serialized as JSON.
                AgoraHelper.getInstance().inviteUser(
                        handler.activity.callInfo.videoCallP.channel_name,
                        handler.activity.callInfo.to_user_id + "",
                        handler.activity.gson.toJson(handler.activity.callInfo)
                );
            }
        }
    }
}
