/*
 * Routes the list's pull gestures to the new-friends screen: pulling down calls loadData and
 * pulling up calls refreshData, and the refresh view argument is not used.
 */
package com.app.yuewangame;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NewFriendPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final NewFriendActiviy activity;

    NewFriendPullListener(NewFriendActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.refreshData();
    }
}
