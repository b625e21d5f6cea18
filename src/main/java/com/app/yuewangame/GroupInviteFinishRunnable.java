/*
 * Runnable that closes the group invite screen by calling finish() on the activity it holds.
 */
package com.app.yuewangame;

/**
 * Runnable that finishes the activity
 */
class GroupInviteFinishRunnable implements Runnable {
    final GroupInviteActivity activity;

    GroupInviteFinishRunnable(GroupInviteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
