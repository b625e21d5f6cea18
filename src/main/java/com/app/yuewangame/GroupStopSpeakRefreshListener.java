/*
 * Pull to refresh listener for group stop speak. A pull-down calls adapter.beginRefresh and a
 * pull-up calls adapter.endRefresh. Both directions act on the adapter, not on a presenter.
 */
package com.app.yuewangame;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh listener for group stop speak
 */
class GroupStopSpeakRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GroupStopSpeakActivity activity;

    GroupStopSpeakRefreshListener(GroupStopSpeakActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        activity.adapter.beginRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        activity.adapter.endRefresh();
    }
}
