package com.app.chatRoom;

import android.os.SystemClock;

class WaitForLoadRunnable implements Runnable {

    final ChatRoomActivity activity;

    WaitForLoadRunnable(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Blocks, polling every 44 ms, until the seat grid has items or the screen is finishing,
        // so it must not run on the main thread.
        while (activity.seatGrid.getCount() <= 0) {
            if (activity.isFinishing()) {
                return;
            }
            SystemClock.sleep(44);
        }
        activity.messageHandler.sendEmptyMessage(451);
    }
}
