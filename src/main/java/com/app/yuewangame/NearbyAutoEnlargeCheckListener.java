/*
 * Maps the auto-enlarge-distance switch onto the pending search settings and marks the screen
 * changed when the new value differs from the loaded user details. It does nothing until those
 * details are set.
 */
package com.app.yuewangame;

import android.widget.CompoundButton;

/**
 * 自动扩大距离开关监听器。
 */
class NearbyAutoEnlargeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NearbySettingActivity activity;

    NearbyAutoEnlargeCheckListener(NearbySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        if (null != activity.userDetail) {
            // Checked is stored as 1 and unchecked as 2.
            if(isChecked){
                activity.searchDetail.setNearby_is_auto_enlarge_distance(1);
            }else{
                activity.searchDetail.setNearby_is_auto_enlarge_distance(2);
            }
            if (activity.userDetail.getNearby_is_auto_enlarge_distance() != activity.searchDetail.getNearby_is_auto_enlarge_distance())
                activity.changed = true;
        }
    }
}
