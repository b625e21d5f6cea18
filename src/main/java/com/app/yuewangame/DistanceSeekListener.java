/*
 * Ties the CP-match distance seek bar to MatchCpSettingActivity. Only the left thumb is read; its
 * value is cut to int, shown as a range starting at 1 km and stored on the edited user.
 */
package com.app.yuewangame;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

class DistanceSeekListener implements OnRangeChangedListener {
    final MatchCpSettingActivity activity;

    DistanceSeekListener(MatchCpSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        activity.rangeText.setText("1-" + (int) leftValue + "km");
        activity.editedUser.setCp_match_distance((int) leftValue);
        // The changed flag is set when no original is loaded or the distance differs; for example,
        // 12.7 becomes 12 and counts as unchanged against a saved 12.
        if (activity.originalUser == null || (int) leftValue != activity.originalUser.getCp_match_distance()) {
            activity.changed = true;
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }
}
