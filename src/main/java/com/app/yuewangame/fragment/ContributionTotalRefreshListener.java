/*
 * Connects the total fragment's pull gestures to its adapter. A pull-down sets isHeadRefresh true
 * and calls beginRefresh. A pull-up sets it false and calls endRefresh. The flag is written before
 * the adapter call, since showHiCoins reads it to choose how to handle the result.
 */
package com.app.yuewangame.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ContributionTotalRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ContributionTotalFragment fragment;

    ContributionTotalRefreshListener(ContributionTotalFragment contributionFragment) {
        this.fragment = contributionFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.isHeadRefresh = true;
        this.fragment.adapter.beginRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.isHeadRefresh = false;
        this.fragment.adapter.endRefresh();
    }
}
