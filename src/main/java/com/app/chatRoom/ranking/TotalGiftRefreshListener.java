/*
 * Routes the list's pull gestures to TotalGiftRankFragment. Each gesture resets the rank type to
 * "total"; pulling down then calls the adapter's beginRefresh, and pulling up calls its
 * endRefresh.
 */
package com.app.chatRoom.ranking;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TotalGiftRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TotalGiftRankFragment fragment;

    TotalGiftRefreshListener(TotalGiftRankFragment fragment) {
        this.fragment = fragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.setRankType("total");
        this.fragment.adapter.beginRefresh();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.setRankType("total");
        this.fragment.adapter.endRefresh();
    }
}
