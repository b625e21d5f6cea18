/*
 * Passes pull gestures on the follow list back to FollowFragment: pulling down calls refreshList
 * and pulling up calls loadMoreList.
 */
package com.app.yuewangame.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FollowRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * The fragment is held so that its package-visible refresh methods can be called.
     */
    final FollowFragment fragment;

    FollowRefreshListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.refreshList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.loadMoreList();
    }
}
