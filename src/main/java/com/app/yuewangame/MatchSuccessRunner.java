package com.app.yuewangame;

/**
 * Deferred task that plays the success animation on MatchSuccessActivity by calling
 * showSuccessAnimation when it runs.
 */
class MatchSuccessRunner implements Runnable {
    final MatchSuccessActivity activity;

    MatchSuccessRunner(MatchSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showSuccessAnimation();
    }
}
