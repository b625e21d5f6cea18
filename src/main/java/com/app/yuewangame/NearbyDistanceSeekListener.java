/*
 * Reflects distance slider moves in the label and in the pending search settings, and sets the
 * screen's changed flag when the value differs from the saved one.
 */
package com.app.yuewangame;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

class NearbyDistanceSeekListener implements OnRangeChangedListener {
    final NearbySettingActivity activity;

    NearbyDistanceSeekListener(NearbySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float s1, float s2, boolean b) {
        // Only the first thumb is used, truncated to an int; 25.9 shows as "1-25km" and stores 25.
        activity.rangeText.setText("1-" + (int) s1 + "km");
        activity.searchDetail.setNearby_distance((int) s1);
        // Before userDetail has loaded, any move counts as a change, as a sex tap does.
        if (activity.userDetail == null || (int) s1 != activity.userDetail.getNearby_distance())
            activity.changed = true;
    }
}
