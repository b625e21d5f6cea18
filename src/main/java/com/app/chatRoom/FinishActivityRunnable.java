/*
 * Finishes the chat room activity when run, for example when posted to a handler.
 */
package com.app.chatRoom;

class FinishActivityRunnable implements Runnable {

    final ChatRoomActivity activity;

    FinishActivityRunnable(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
