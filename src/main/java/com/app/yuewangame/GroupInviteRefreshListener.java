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
       // The header pull feeds presenter.getKeyword() into presenter.refresh(). The footer pull calls
       // presenter.loadMore().
       activity.presenter.refresh(activity.presenter.getKeyword());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        activity.presenter.loadMore();
    }
}
