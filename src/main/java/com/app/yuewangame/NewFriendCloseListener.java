/*
 * Finishes NewFriendActiviy when the attached close view is clicked.
 */
package com.app.yuewangame;

import android.view.View;

class NewFriendCloseListener implements View.OnClickListener {
    final NewFriendActiviy activity;

    NewFriendCloseListener(NewFriendActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
