/*
 * Runs on the UI thread to report a DelayedTask's game timeout to its adapter.
 */
package com.app.yuewangame.adapter;

class RunDelayedTaskRunnable implements Runnable {
    final DelayedTask task;

    RunDelayedTaskRunnable(DelayedTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.onGameTimeout(task.key, task.index, task.callback);
    }
}
