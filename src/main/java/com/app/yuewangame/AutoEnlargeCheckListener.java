/*
 * Maps the auto-enlarge-distance switch of MatchCpSettingActivity onto the edited user as 1 for
 * checked and 2 for unchecked, and sets the changed flag when that code differs from the original
 * or no original is loaded.
 */
package com.app.yuewangame;

import android.widget.CompoundButton;

class AutoEnlargeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MatchCpSettingActivity activity;

    AutoEnlargeCheckListener(MatchCpSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            activity.editedUser.setIs_auto_enlarge_distance(1);
        } else {
            activity.editedUser.setIs_auto_enlarge_distance(2);
        }
        if (activity.originalUser == null || activity.originalUser.getIs_auto_enlarge_distance() != activity.editedUser.getIs_auto_enlarge_distance()) {
            activity.changed = true;
        }
    }
}
