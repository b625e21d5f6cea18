/*
 * Runnable that closes the main group screen by calling finish() on the activity it holds.
 */
package com.app.yuewangame;

/**
 * Runnable that finishes the activity
 */
class GroupMainFinishRunnable implements Runnable {
    final GroupMainActivity activity;

    GroupMainFinishRunnable(GroupMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
