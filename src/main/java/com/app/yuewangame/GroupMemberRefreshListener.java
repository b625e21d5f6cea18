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
       // The header pull calls presenter.j() and the footer pull calls presenter.i(). No delayed
       // runnable is posted.
       activity.presenter.j();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        activity.presenter.i();
    }
}
