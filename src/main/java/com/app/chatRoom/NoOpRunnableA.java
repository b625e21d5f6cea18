package com.app.chatRoom;

/**
 * Runnable bound to an AgoraEventListener; its run body is empty, so running it changes no state.
 */
class NoOpRunnableA implements Runnable {
    final VioceRoomActivity.AgoraEventListener activity;

    NoOpRunnableA(VioceRoomActivity.AgoraEventListener activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
