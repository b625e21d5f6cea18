/*
 * Ends the pull-up (footer) refresh animation on the greet messages list through the parent
 * listener's activity.
 */
package com.app.yuewangame;

/**
 * Runnable posted after a footer refresh
 */
class GreetMessagesFooterRefreshRunnable implements Runnable {
    final GreetMessagesRefreshListener parent;

    GreetMessagesFooterRefreshRunnable(GreetMessagesRefreshListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.refreshView.onRefreshComplete();
    }
}
