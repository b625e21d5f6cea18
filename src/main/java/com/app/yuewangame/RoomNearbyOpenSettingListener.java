/*
 * Opens NearbySettingActivity for a result under request code 10000, so the outcome comes back to
 * RoomNearbyActivity.
 */
package com.app.yuewangame;

import android.view.View;

class RoomNearbyOpenSettingListener implements View.OnClickListener {
    final RoomNearbyActivity activity;

    RoomNearbyOpenSettingListener(RoomNearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToForResult(NearbySettingActivity.class, 10000);
    }
}
