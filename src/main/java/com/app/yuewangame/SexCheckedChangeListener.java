/*
 * Handles the choice in the sex radio group. It sets both buttons to match, stores the value in
 * the edited profile, updates the sex icon, marks the profile as changed, and closes the popup.
 */
package com.app.yuewangame;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.kakazhibo.main.R;

/**
 * Checked change listener for sex selection
 */
class SexCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final EditProfileActivity activity;
    final RadioButton maleButton;
    final RadioButton femaleButton;

    /**
     * The first button is treated as male and the second as female.
     */
    SexCheckedChangeListener(EditProfileActivity activity, RadioButton radiobutton, RadioButton radiobutton1) {
        super();
        this.activity = activity;
        maleButton = radiobutton;
        femaleButton = radiobutton1;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int checkedId) {
        // Only the male button id stores 1. Any other id, including -1 from a cleared group,
        // stores 0 and shows the female icon.
        if (checkedId == maleButton.getId()) {
            maleButton.setChecked(true);
            femaleButton.setChecked(false);
            activity.editedDetail.setSex(1);
            activity.hasChanges = true;
            activity.sexImage.setImageResource(R.drawable.edit_man);
        } else {
            activity.sexImage.setImageResource(R.drawable.edit_woman);
            maleButton.setChecked(false);
            femaleButton.setChecked(true);
            activity.editedDetail.setSex(0);
            activity.hasChanges = true;
        }
        // The popup closes after either choice.
        activity.sexPopup.dismiss();// 点击选择后，对话框消失
    }
}
