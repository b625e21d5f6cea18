/*
 * Closes the nearby settings screen when run, packaging its finish call as a Runnable.
 */
package com.app.yuewangame;

class NearbySettingFinishRunnable implements Runnable {
    final NearbySettingActivity activity;

    NearbySettingFinishRunnable(NearbySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
