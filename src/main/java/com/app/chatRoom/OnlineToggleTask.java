/*
 * Handles a user going offline. If the uid equals getRoomType() or getRoomStatus() and is not the
 * current user, that side's avatar switches to the left-room icon. The online count then drops for
 * a uid in idSet; otherwise it is adjusted through pendingCounts.
 */
package com.app.chatRoom;

import com.app.chatroomwidget.R;

class OnlineToggleTask implements Runnable
{
    final CpRoomActivity activity;
    final int userId;

    OnlineToggleTask(CpRoomActivity activity, int userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        // 主持人离开
        if (this.userId == activity.presenter.getRoomType() && activity.presenter.getRoomType() != activity.presenter.getCurrentUser().getId()) {
            activity.hostAvatar.setImageResource(R.drawable.icon_host_leave_room);
        }
        // 嘉宾离开
        if (this.userId == activity.presenter.getRoomStatus() && activity.presenter.getRoomStatus() != activity.presenter.getCurrentUser().getId()) {
            activity.hostAvatarRight.setImageResource(R.drawable.icon_host_leave_room);
        }

        // Both branches require userCount above 1, so the count never falls below 1 here.
        if (activity.idSet != null && activity.idSet.contains(this.userId) && activity.userCount > 1) {
            activity.idSet.remove(Integer.valueOf(this.userId));
            activity.userCount--;
            activity.userNumView.setText(activity.userCount + "人同时在线");
        } else if (activity.userCount > 1 && activity.pendingCounts != null) {
            if (activity.pendingCounts.containsKey("" + this.userId)) {
                activity.pendingCounts.remove("" + this.userId);
            } else {
                activity.pendingCounts.put("" + this.userId, this.userId);
                activity.userCount--;
            }
            activity.userNumView.setText(activity.userCount + "人同时在线");
        }
    }
}
