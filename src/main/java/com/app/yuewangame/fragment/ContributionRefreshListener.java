/*
 * Routes the list's pull gestures to ContributionFragment. It sets the fragment's isRefreshing
 * flag before starting the adapter's load so that showHiCoins can tell a refresh from a pull-up.
 */
package com.app.yuewangame.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ContributionRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Reads and writes the fragment's package-private fields directly.
     */
    final ContributionFragment fragment;

    ContributionRefreshListener(ContributionFragment contributionFragment) {
        fragment = contributionFragment;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.isRefreshing = true;
        fragment.adapter.beginRefresh();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.isRefreshing = false;
        fragment.adapter.endRefresh();
    }
}
