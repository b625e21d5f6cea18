/*
 * Plays the jelly animation on the send-gift guide view and posts guideRunnable on messageHandler
 * 666 ms later.
 */
package com.app.chatRoom;

class StartAnimRunnable implements Runnable {
    final ChatRoomActivity activity;

    StartAnimRunnable(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sendGiftGuideView.startAnimation(activity.jellyAnimation);
        activity.messageHandler.postDelayed(activity.guideRunnable, 666L);
    }
}
