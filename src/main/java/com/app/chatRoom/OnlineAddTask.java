/*
 * Handles a user coming online. If the uid equals presenter.getRoomType() or
 * presenter.getRoomStatus(), the left or right host avatar is reloaded. A uid not yet in idSet is
 * added, and the online count text goes up by one; repeated arrivals leave the count unchanged.
 */
package com.app.chatRoom;

import android.text.TextUtils;

import com.app.chatroomwidget.R;

class OnlineAddTask implements Runnable
{
    final CpRoomActivity activity;
    final int userId;

    OnlineAddTask(CpRoomActivity activity, int userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        // 检查主持人重新上线
        if (this.userId == activity.presenter.getRoomType() && activity.presenter.getChannelId() != null) {
            activity.imageLoader.displayImage(activity.presenter.getChannelId(), activity.hostAvatar, R.drawable.img_load_default);
        }
        // 检查嘉宾重新上线
        if (this.userId == activity.presenter.getRoomStatus() && activity.liveRoomInfo.getOther_user() != null && !TextUtils.isEmpty(activity.liveRoomInfo.getOther_user().getAvatar_small_url())) {
            activity.imageLoader.displayImage(activity.liveRoomInfo.getOther_user().getAvatar_small_url(), activity.hostAvatarRight, R.drawable.img_load_default);
        }

        // idSet keeps the same uid from being counted twice; when idSet is null, counting is
        // skipped entirely.
        if (activity.idSet != null && !activity.idSet.contains(this.userId)) {
            activity.idSet.add(this.userId);
            activity.userCount++;
            activity.userNumView.setText(activity.userCount + "人同时在线");
        }
    }
}
