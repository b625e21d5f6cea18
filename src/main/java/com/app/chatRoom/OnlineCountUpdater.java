/*
 * Handles a user joining the channel. If the user id equals getRoomType(), treated as the host, it
 * loads the host avatar and any dynamic ornament GIF. It then counts the user once in the online
 * label.
 */
package com.app.chatRoom;

import android.text.TextUtils;
import android.view.View;

import com.app.chatroomwidget.R;
import com.app.utils.GifLoader;

class OnlineCountUpdater implements Runnable {
    final ChatRoomActivity activity;
    final int userId;

    OnlineCountUpdater(ChatRoomActivity activity, int userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        if (userId == activity.presenter.getRoomType()) {
            if (activity.presenter.getChannelId() != null) {
                activity.imageLoader.displayImage(activity.presenter.getChannelId(), activity.hostAvatar, R.drawable.img_load_default);
            }
            if (activity.liveRoomInfo != null
                    && (!TextUtils.isEmpty(activity.liveRoomInfo.getOrnament_dynamic_image_url()))) {
                activity.hostOrnament.setVisibility(View.VISIBLE);
                GifLoader.loadGif(activity.liveRoomInfo.getOrnament_dynamic_image_url(), activity.hostOrnament, null);
            }
        }
        // handledSeatIds prevents double counting: with a count of 5, a new id raises it to 6 and
        // updates the label. A repeated id changes nothing, and a null set turns counting off.
        if (activity.handledSeatIds != null) {
            if (!activity.handledSeatIds.contains(userId)) {
                activity.handledSeatIds.add(userId);
                activity.userCount++;
                activity.userNumText.setText("在线：" + activity.userCount);
            }
        }
    }
}
