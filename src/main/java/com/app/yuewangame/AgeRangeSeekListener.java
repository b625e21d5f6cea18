/*
 * Keeps the CP-match age range of MatchCpSettingActivity in step with a range seek bar. Each move
 * rewrites the label as "min-max+", stores the two ends on the edited user in ascending order, and
 * sets the activity's changed flag when either end differs from the loaded original.
 */
package com.app.yuewangame;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

class AgeRangeSeekListener implements OnRangeChangedListener {
    final MatchCpSettingActivity activity;

    AgeRangeSeekListener(MatchCpSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        activity.ageText.setText((int) leftValue + "-" + (int) rightValue + "+");
        // Both ends are cut to int before they are compared, so crossed thumbs at 40.6 and 25.2
        // store min 25 and max 40.
        if ((int) leftValue >= (int) rightValue) {
            activity.editedUser.setCp_match_min_age((int) rightValue);
            activity.editedUser.setCp_match_max_age((int) leftValue);
        } else {
            activity.editedUser.setCp_match_min_age((int) leftValue);
            activity.editedUser.setCp_match_max_age((int) rightValue);
        }
        // changed as soon as either end differs from the original, or none has loaded
        if (activity.originalUser == null || (int) leftValue != activity.originalUser.getCp_match_min_age()
                || (int) rightValue != activity.originalUser.getCp_match_max_age()) {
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
