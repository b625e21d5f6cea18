package com.app.yuewangame;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh listener for group invites
 */
class GroupInviteRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GroupInviteActivity activity;

    GroupInviteRefreshListener(GroupInviteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
       // The header pull feeds presenter.f() into presenter.c(). The footer pull calls
       // presenter.l().
       activity.presenter.c(activity.presenter.f());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        activity.presenter.l();
    }
}
