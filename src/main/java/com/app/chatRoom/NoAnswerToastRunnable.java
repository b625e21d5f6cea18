/*
 * Runs on the UI thread. It shows a no-answer toast, calls refuseInvite on the call channel for
 * the callee with an empty extra string, and then reloads video info.
 */
package com.app.chatRoom;

import com.io.agoralib.AgoraHelper;

class NoAnswerToastRunnable implements Runnable {
    final NoAnswerTimerTask task;

    NoAnswerToastRunnable(NoAnswerTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showToast("对方无应答！");
        AgoraHelper.getInstance().refuseInvite(
                task.callInfo.videoCallP.channel_name,
                task.callInfo.to_user_id + "",
                ""
        );
        task.activity.roomPresenter.loadVideoInfo();
    }
}
