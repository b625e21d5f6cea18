package com.app.yuewangame;

import android.view.View;

/**
 * Click listener that finishes the activity
 */
class EditProfileFinishClickListener implements View.OnClickListener {
    final EditProfileActivity activity;

    EditProfileFinishClickListener(EditProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes the screen at once; hasChanges is not checked here.
        activity.finish();
    }
}
