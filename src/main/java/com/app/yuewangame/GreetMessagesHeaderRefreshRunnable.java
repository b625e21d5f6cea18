/*
 * Ends the pull-down (header) refresh animation on the greet messages list through the parent
 * listener's activity.
 */
package com.app.yuewangame;

/**
 * Runnable posted after a header refresh
 */
class GreetMessagesHeaderRefreshRunnable implements Runnable {
    final GreetMessagesRefreshListener parent;

    GreetMessagesHeaderRefreshRunnable(GreetMessagesRefreshListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.refreshView.onRefreshComplete();
    }
}
