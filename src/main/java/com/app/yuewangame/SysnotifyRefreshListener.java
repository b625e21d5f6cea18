/*
 * Pull-to-refresh handler for the notification list: pulling down calls the activity's loadData
 * and pulling up calls its loadMore.
 */
package com.app.yuewangame;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SysnotifyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SysnotifyActivity activity;

    SysnotifyRefreshListener(SysnotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
        // Each pull calls straight into the activity, so both methods must cope with being called
        // repeatedly.
        activity.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
        activity.loadMore();
    }
}
