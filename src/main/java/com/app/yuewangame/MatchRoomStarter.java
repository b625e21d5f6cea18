package com.app.yuewangame;

/**
 * Deferred task that starts matching on MatchRoomActivity by calling its startMatch method when it
 * runs.
 */
class MatchRoomStarter implements Runnable {
    final MatchRoomActivity activity;

    MatchRoomStarter(MatchRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startMatch();
    }
}
