/*
 * Passes pull gestures on the friend search list to the fragment's SearchAdapter. A pull-down
 * calls onBeginRefresh, which asks the presenter to refresh users, and a pull-up calls
 * onEndRefresh, which asks it to load more users.
 */
package com.app.yuewangame.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FriendRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FriendSearchFragment fragment;

    FriendRefreshListener(FriendSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.searchAdapter.onBeginRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.searchAdapter.onEndRefresh();
    }
}
