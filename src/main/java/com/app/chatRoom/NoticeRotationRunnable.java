/*
 * Self-rescheduling loop: shows the next queued room notice, if there is one, and posts itself
 * again on the activity's uiHandler.
 */
package com.app.chatRoom;

import com.app.model.protocol.bean.RoomNotice;

class NoticeRotationRunnable implements Runnable {
    final CpRoomActivity activity;

    NoticeRotationRunnable(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RoomNotice notice = null;
        if (this.activity.noticeQueue != null && this.activity.noticeQueue.size() > 0) {
            notice = this.activity.noticeQueue.removeFirst();
            this.activity.showRoomNotice(notice);
        }
        // The default gap is 8000 ms. A notice with a nonzero expire_time sets the gap in seconds,
        // so 5 gives 5000 ms. An empty queue still reschedules after 8000 ms.
        long delay = 8000;
        if (!(notice == null || notice.expire_time == 0)) {
            delay = notice.expire_time * 1000;
        }
        this.activity.uiHandler.postDelayed(this, delay);
    }
}
