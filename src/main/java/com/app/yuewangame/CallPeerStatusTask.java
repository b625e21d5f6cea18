/*
 * Acts on an online-status report for a peer during call setup. Reports about any user other than
 * the called one are ignored; if the called user is offline the call is abandoned, otherwise the
 * call info is serialized to JSON and sent with an invitation.
 */
package com.app.yuewangame;

import com.app.utils.CommonUtils;
import com.io.agoralib.AgoraHelper;

class CallPeerStatusTask implements Runnable {
    final String status;

    final CallActivity.AgoraCallListener listener;

    final String userId;

    CallPeerStatusTask(CallActivity.AgoraCallListener listener, String userId, String status) {
        this.listener = listener;
        this.userId = userId;
        this.status = status;
    }

    @Override
    public void run() {
        // Ids are compared as strings, so the numeric to_user_id is converted with String.valueOf
        // first.
        if (String.valueOf(listener.activity.callInfo.to_user_id).equals(userId)) {
            // status "0": the called user is offline
            if (status.equals("0")) {
                listener.activity.showToast("对方不在线");
                AgoraHelper.getInstance().leaveSignalChannel(listener.activity.callInfo.chanle_name);
                AgoraHelper.getInstance().leaveChannel();
                CommonUtils.finishDelayed(listener.activity);
                // Returning here keeps an invite from being sent to an offline user.
                return;
            }
            // Any status other than "0" counts as online, and the whole call info object travels
            // as the invite payload.
            AgoraHelper.getInstance().inviteUser(listener.activity.callInfo.chanle_name, listener.activity.callInfo.to_user_id + "", listener.activity.gson.toJson(listener.activity.callInfo));
        }
    }
}
