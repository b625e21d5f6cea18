package com.app.yuewangame;

import android.view.View;

/**
 * Click listener that finishes the activity
 */
class GroupStopSpeakFinishClickListener implements View.OnClickListener {
    final GroupStopSpeakActivity activity;

    GroupStopSpeakFinishClickListener(GroupStopSpeakActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes the screen; nothing else happens on this click.
        activity.finish();
    }
}
