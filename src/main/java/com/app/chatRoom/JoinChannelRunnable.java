/*
 * Joins the room's Agora channel as the current user with the given uid, then sets the client role
 * and recording from room state.
 */
package com.app.chatRoom;

import com.io.agoralib.AgoraHelper;

class JoinChannelRunnable implements Runnable {

    final ChatRoomActivity activity;
    final int uid;

    JoinChannelRunnable(ChatRoomActivity activity, int uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void run() {
        AgoraHelper.getInstance().joinChannel(activity.liveRoomInfo.getChannel_key(), activity.liveRoomInfo.getChannel_name(), activity.presenter.getCurrentUser().getId(), uid);
        // The broadcaster role is set when the user's id equals the room type value or the user
        // already holds a seat.
        if (activity.presenter.getCurrentUser().getId() == activity.presenter.getRoomType() || activity.findSelfSeat() != null) {
            // 切换为主播角色
            AgoraHelper.getInstance().setClientRole(1);
        }
        AgoraHelper.getInstance().setRecordingEnabled(!activity.micOn);
    }
}
