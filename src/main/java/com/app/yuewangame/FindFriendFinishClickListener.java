/*
 * Click handler that closes the find friend screen by calling finish() on the activity it holds,
 * and does nothing else.
 */
package com.app.yuewangame;

import android.view.View;

/**
 * Click listener that finishes the activity
 */
class FindFriendFinishClickListener implements View.OnClickListener {
    final FindFriendActivity activity;

    FindFriendFinishClickListener(FindFriendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
