/*
 * Applies age-range slider moves to the pending nearby search settings and flags the screen as
 * changed when the values differ from the loaded user details. Nothing happens before those
 * details exist.
 */
package com.app.yuewangame;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

class NearbyAgeSeekListener implements OnRangeChangedListener {
    final NearbySettingActivity activity;

    NearbyAgeSeekListener(NearbySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float s1, float s2, boolean b) {
        if (null != activity.userDetail) {
            activity.ageText.setText((int) s1 + "-" + (int) s2 + "+");
            // Thumb values are truncated and then ordered before storing, so the minimum never
            // exceeds the maximum; for s1 = 30.6 and s2 = 20.2 the stored range is 20 to 30.
            if ((int) s1 >= (int) s2) {
                activity.searchDetail.setNearby_min_age((int) s2);
                activity.searchDetail.setNearby_max_age((int) s1);
            } else {
                activity.searchDetail.setNearby_min_age((int) s1);
                activity.searchDetail.setNearby_max_age((int) s2);
            }
            if ((int) s1 != activity.userDetail.getNearby_min_age()) {
                activity.changed = true;
            }
            // a changed upper bound also counts, even if the lower bound is unchanged
            if ((int) s2 != activity.userDetail.getNearby_max_age()) {
                activity.changed = true;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }
}
