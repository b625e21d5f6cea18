/*
 * Updates the room UI for one user id. It may swap the host avatar for the left-room image,
 * adjusts the shared userCount and its label, and hides the voice border on every seat tile whose
 * seat id equals userId.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.LiveSeatB;

class OnlineCountRunnable implements Runnable {

    final ChatRoomActivity activity;
    final int userId;

    OnlineCountRunnable(ChatRoomActivity activity, int userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        // The host avatar, ornament and voice border change only when userId equals getRoomType()
        // and that value differs from the current user's id.
        if (userId == activity.presenter.getRoomType() && activity.presenter.getRoomType() != activity.presenter.getCurrentUser().getId()) {
            activity.hostAvatar.setImageResource(R.drawable.icon_host_leave_room);
            activity.hostOrnament.setVisibility(View.INVISIBLE);
            activity.voiceBorderView.setVisibility(View.INVISIBLE);
        }
        // An id in seatIdSet is removed, and onlineCount is decremented by one. Other
        // ids toggle in seatSparseInts: the first sighting records the id and decrements the
        // count, a second only forgets it. Both paths need onlineCount > 1.
        if (activity.handledSeatIds != null && activity.handledSeatIds.contains(userId)) {
            if (activity.userCount > 1) {
                activity.handledSeatIds.remove(userId);
                activity.userCount--;
                activity.userNumText.setText("在线：" + activity.userCount);
            }
        } else {
            // A null seatStates skips the update entirely, including the label refresh.
            if (activity.userCount > 1 && activity.seatStates != null) {
                if (activity.seatStates.get(userId) > 0) {
                    activity.seatStates.delete(userId);
                } else {
                    activity.seatStates.put(userId, userId);
                    activity.userCount--;
                }
                activity.userNumText.setText("在线：" + activity.userCount);
            }
        }
        // The index of a seat in seatList is used as the child index in seatGrid, so the grid's
        // children must be in seatList order.
        for (int i = 0; i < activity.seatList.size(); i++) {
            if (activity.seatList.get(i).getId() == userId && activity.seatGrid != null) {
                View seatView = activity.seatGrid.getChildAt(i);
                if (seatView != null) {
                    View voiceBorder = seatView.findViewById(R.id.view_voice_border);
                    // The result of findViewById is used without a null check, so each seat tile
                    // has to contain view_voice_border.
                    voiceBorder.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
