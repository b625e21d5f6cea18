/*
 * Runs when an outgoing call goes unanswered: shows a no-answer toast, declines the invite for the
 * called user on the call's channel, then closes the call screen.
 */
package com.app.yuewangame;

import com.io.agoralib.AgoraHelper;

class CallNoAnswerTask implements Runnable {
    final CallTimeoutTask timerTask;

    CallNoAnswerTask(CallTimeoutTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.activity.showToast("对方无应答！");
        // The numeric user id becomes a string by concatenation with an empty string.
        AgoraHelper.getInstance().refuseInvite(timerTask.activity.callInfo.chanle_name, timerTask.activity.callInfo.to_user_id + "", "");
        timerTask.activity.finish();
    }
}
