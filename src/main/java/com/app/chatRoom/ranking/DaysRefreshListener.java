/*
 * Handles both pull directions of the daily ranking list.
 */
package com.app.chatRoom.ranking;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DaysRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DaysRankingFragment fragment;

    DaysRefreshListener(DaysRankingFragment daysRankingFragment) {
        this.fragment = daysRankingFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshView) {
        // Each pull first resets the rank type to "total". Pulling down then calls beginRefresh on
        // the fragment's adapter, and pulling up calls endRefresh.
        this.fragment.setRankType("total");
        this.fragment.adapter.beginRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshView) {
        this.fragment.setRankType("total");
        this.fragment.adapter.endRefresh();
    }
}
