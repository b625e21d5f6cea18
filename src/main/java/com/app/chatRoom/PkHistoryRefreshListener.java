/*
 * Connects the PK history list's two pull gestures to its adapter. Pulling down calls
 * beginRefresh, and pulling up from the bottom of the list calls endRefresh.
 */
package com.app.chatRoom;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 下拉刷新/上拉加载 */
class PkHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final PKHistoryActivity activity;

    PkHistoryRefreshListener(PKHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.adapter.beginRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.adapter.endRefresh();
    }
}
