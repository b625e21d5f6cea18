package com.app.yuewangame;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh listener for group members
 */
class GroupMemberRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GroupMemberActivity activity;

    GroupMemberRefreshListener(GroupMemberActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
       // The header pull calls presenter.refresh() and the footer pull calls presenter.loadMore(). No delayed
       // runnable is posted.
       activity.presenter.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        activity.presenter.loadMore();
    }
}
