/*
 * Connects the week fragment's pull gestures to its adapter. A pull-down sets refreshing true and
 * calls beginRefresh. A pull-up sets it false and calls endRefresh. The flag is set before each
 * call because showHiCoins reads it when handling the result.
 */
package com.app.yuewangame.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ContributionWeekRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ContributionWeekFragment fragment;

    ContributionWeekRefreshListener(ContributionWeekFragment contributionFragment) {
        this.fragment = contributionFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.refreshing = true;
        this.fragment.adapter.beginRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.refreshing = false;
        this.fragment.adapter.endRefresh();
    }
}
