/*
 * Handles both pull directions of the weekly ranking list.
 */
package com.app.chatRoom.ranking;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WeekRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final WeekRankingFragment fragment;

    WeekRefreshListener(WeekRankingFragment weekRankingFragment) {
        this.fragment = weekRankingFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshView) {
        // Each pull first resets the rank type to "week". Pulling down then calls beginRefresh on
        // the fragment's adapter, and pulling up calls endRefresh.
        this.fragment.setRankType("week");
        this.fragment.adapter.beginRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshView) {
        this.fragment.setRankType("week");
        this.fragment.adapter.endRefresh();
    }
}
