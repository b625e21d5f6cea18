/*
 * Pull-to-refresh handler for the call history list: pulling down calls the adapter's beginRefresh
 * and pulling up calls its endRefresh.
 */
package com.app.yuewangame;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CallHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CallHistoryActivity activity;

    CallHistoryRefreshListener(CallHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
        // The adapter is read from the activity on each pull, so it must be set before the list
        // can be pulled.
        activity.adapter.beginRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
        activity.adapter.endRefresh();
    }
}
