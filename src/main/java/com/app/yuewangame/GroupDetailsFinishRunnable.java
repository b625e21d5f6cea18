/*
 * Runnable that closes the group details screen when it runs, for use with a handler or a delayed
 * post.
 */
package com.app.yuewangame;

/**
 * Runnable that finishes the activity
 */
class GroupDetailsFinishRunnable implements Runnable {
    final GroupDetailsActivity activity;

    GroupDetailsFinishRunnable(GroupDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
