/*
 * DelayedRunnable posts this to the UI thread to deliver onCancel to its callback.
 */
package com.app.utils;

class OnCancelRunnable implements Runnable {
    final DelayedRunnable runnable;

    OnCancelRunnable(DelayedRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.callback.onCancel();
    }
}
