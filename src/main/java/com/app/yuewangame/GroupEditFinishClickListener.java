/*
 * Click handler that closes the group edit screen by calling finish() on the activity it holds. No
 * other state changes.
 */
package com.app.yuewangame;

import android.view.View;

/**
 * Click listener that finishes the activity
 */
class GroupEditFinishClickListener implements View.OnClickListener {
    final GroupEditActivity activity;

    GroupEditFinishClickListener(GroupEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
