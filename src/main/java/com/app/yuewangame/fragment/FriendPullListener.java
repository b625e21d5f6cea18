/*
 * Connects NewFriendFragment's pull-to-refresh list to the fragment. Pulling down calls loadData,
 * which starts an adapter refresh, and pulling up calls reloadAdapter, which calls endRefresh.
 */
package com.app.yuewangame.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FriendPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final NewFriendFragment outer;

    FriendPullListener(NewFriendFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        outer.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        outer.reloadAdapter();
    }
}
