/*
 * Finishes RoomNearbyActivity when the attached view is clicked.
 */
package com.app.yuewangame;

import android.view.View;

class RoomNearbyCloseListener implements View.OnClickListener {
    final RoomNearbyActivity activity;

    RoomNearbyCloseListener(RoomNearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
