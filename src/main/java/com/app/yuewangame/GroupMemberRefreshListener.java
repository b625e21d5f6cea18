package com.app.yuewangame;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh listener for group members
 */
class GroupMemberRefreshListener implements PullToRefreshBase.f_2<ListView> {
    final GroupMemberActivity activity;

    GroupMemberRefreshListener(GroupMemberActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> pulltorefreshbase) {
       // The header pull calls presenter.j() and the footer pull calls presenter.i(). No delayed
       // runnable is posted.
       activity.presenter.j();
    }

    @Override
    public void b(PullToRefreshBase<ListView> pulltorefreshbase) {
        activity.presenter.i();
    }
}
