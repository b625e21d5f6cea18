package com.app.yuewangame;

import android.view.View;

/**
 * The "清空" button: asks the server to clear the friend requests (POST /api/friends/clear).
 */
class NewFriendRefreshClickListener implements View.OnClickListener {
    final NewFriendActiviy activity;

    NewFriendRefreshClickListener(NewFriendActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.loadFriendStatus();
    }
}
