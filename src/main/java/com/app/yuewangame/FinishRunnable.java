/*
 * Deferred task that closes MatchCpSettingActivity by calling finish when it runs.
 */
package com.app.yuewangame;

class FinishRunnable implements Runnable {
    final MatchCpSettingActivity activity;

    FinishRunnable(MatchCpSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
