/*
 * Delayed step that CallStatusRunnable posts for an offline callee; it reloads video info through
 * the presenter.
 */
package com.app.chatRoom;

class EndCallDelayRunnable implements Runnable {
    final CallStatusRunnable parent;

    EndCallDelayRunnable(CallStatusRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.handler.activity.roomPresenter.loadVideoInfo();
    }
}
