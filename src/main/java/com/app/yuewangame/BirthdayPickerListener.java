/*
 * Takes a date chosen in the birthday picker and formats it as yyyy-MM-dd. The same text is shown
 * in birthdayText and stored in the edited profile, and the profile is marked as changed.
 */
package com.app.yuewangame;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Birthday picker listener
 */
class BirthdayPickerListener implements com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener {
    final EditProfileActivity activity;

    BirthdayPickerListener(EditProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View view) { // 选中事件回调
        // The pattern gives a zero-padded date, so 5 March 2000 becomes 2000-03-05. The formatter
        // uses the default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        activity.birthdayText.setText(format.format(date));
        activity.hasChanges = true;
        activity.editedDetail.setBirthday(format.format(date));
    }
}
