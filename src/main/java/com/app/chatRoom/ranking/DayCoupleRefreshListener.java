/*
 * Routes the list's pull gestures to DayCoupleRankFragment. Each gesture first resets the rank
 * type to "day"; pulling down then calls the adapter's beginRefresh, and pulling up calls its
 * endRefresh.
 */
package com.app.chatRoom.ranking;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DayCoupleRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DayCoupleRankFragment fragment;

    DayCoupleRefreshListener(DayCoupleRankFragment fragment) {
        this.fragment = fragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.setRankType("day");
        this.fragment.adapter.beginRefresh();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.setRankType("day");
        this.fragment.adapter.endRefresh();
    }
}
