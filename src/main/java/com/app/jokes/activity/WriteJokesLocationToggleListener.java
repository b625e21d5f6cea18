/*
 * Toggles whether the draft carries a location. When located, it clears the location and shows the
 * not-located label; when not located, it restores the last known address if one exists.
 */
package com.app.jokes.activity;

import android.text.TextUtils;
import android.view.View;

class WriteJokesLocationToggleListener implements View.OnClickListener {
    final WriteJokesActivity activity;

    WriteJokesLocationToggleListener(WriteJokesActivity writeJokesActivity) {
        this.activity = writeJokesActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasLocation) {
            activity.feedsData.setLocation("");
            activity.locationText.setText("未定位");
            activity.noLocationIcon.setVisibility(View.GONE);
            activity.hasLocation = false;
            // After clearing, a tap on the location text starts a new permission check.
            activity.locationText.setOnClickListener(new WriteJokesLocationResetListener(this));
        } else if (!TextUtils.isEmpty(activity.locationAddress)) {
            activity.locationText.setText(activity.locationAddress);
            activity.feedsData.setLocation(activity.locationAddress);
            activity.noLocationIcon.setVisibility(View.VISIBLE);
            activity.hasLocation = true;
        }
    }
}
