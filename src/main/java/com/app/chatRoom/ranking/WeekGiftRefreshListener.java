/*
 * Routes the list's pull gestures to WeekGiftRankFragment. Each gesture resets the rank type to
 * "week"; pulling down then calls the adapter's beginRefresh, and pulling up calls its endRefresh.
 */
package com.app.chatRoom.ranking;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WeekGiftRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final WeekGiftRankFragment fragment;

    WeekGiftRefreshListener(WeekGiftRankFragment fragment) {
        this.fragment = fragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.setRankType("week");
        this.fragment.adapter.beginRefresh();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.setRankType("week");
        this.fragment.adapter.endRefresh();
    }
}
