/*
 * Shows the next queued room notice, if there is one, and reposts itself on messageHandler, so it
 * keeps running until its callbacks are removed from that handler.
 */
package com.app.chatRoom;

import com.app.model.protocol.bean.RoomNotice;

class NoticeRotateRunnable implements Runnable {

    final ChatRoomActivity activity;

    NoticeRotateRunnable(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RoomNotice roomNotice = null;
        if (activity.roomNoticeQueue != null && activity.roomNoticeQueue.size() > 0) {
            roomNotice = activity.roomNoticeQueue.removeFirst();
            activity.showRoomNotice(roomNotice);
        }
        // A notice with expire_time 5 waits 5000 ms before the next run; an empty queue or an
        // expire_time of 0 waits 8000 ms.
        activity.messageHandler.postDelayed(this, roomNotice != null && roomNotice.expire_time != 0 ? roomNotice.expire_time * 1000 : 8000);
    }
}
