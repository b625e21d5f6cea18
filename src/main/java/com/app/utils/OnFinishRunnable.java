/*
 * DelayedRunnable posts this to the UI thread to deliver onFinish after the delay.
 */
package com.app.utils;

class OnFinishRunnable implements Runnable {
    final DelayedRunnable runnable;

    OnFinishRunnable(DelayedRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.callback.onFinish();
    }
}
