package com.app.yuewangame;

import android.view.View;

/**
 * Asks the presenter to refresh the new-friend screen on click.
 */
class NewFriendRefreshClickListener implements View.OnClickListener {
    final NewFriendActiviy activity;

    NewFriendRefreshClickListener(NewFriendActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.refreshFriendList();
    }
}
