/*
 * Switch listener on the group stop speak screen. Checking the switch calls presenter.setAdmin and
 * unchecking it calls presenter.cancelAdmin, both with activity.groupChat.
 */
package com.app.yuewangame;

import android.widget.CompoundButton;

/**
 * Checked change listener for group stop speak
 */
class GroupStopSpeakCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final GroupStopSpeakActivity activity;

    GroupStopSpeakCheckedListener(GroupStopSpeakActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
        // Runs on every change, including changes made in code, so each toggle sends a presenter
        // call.
        if(isChecked) {
           activity.presenter.setAdmin(activity.groupChat);
        } else {
           activity.presenter.cancelAdmin(activity.groupChat);
        }
    }
}
