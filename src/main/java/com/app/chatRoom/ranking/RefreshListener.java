/*
 * Bridges pull-to-refresh gestures to the list adapter. Both directions first reset the period to
 * "day"; a pull down then calls beginRefresh and a pull up calls endRefresh.
 */
package com.app.chatRoom.ranking;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final RankListFragment fragment;

    RefreshListener(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.setPeriod("day");
        this.fragment.rankAdapter.beginRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.setPeriod("day");
        this.fragment.rankAdapter.endRefresh();
    }
}
