package com.app.yuewangame;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh listener for adding group admins
 */
class GroupAddAdminRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GroupAddAdminActivity activity;

    GroupAddAdminRefreshListener(GroupAddAdminActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
       // The result of presenter.getKeyword() is passed straight into presenter.search(). No delayed runnable is
       // posted for either pull direction.
       activity.presenter.search(activity.presenter.getKeyword());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        activity.presenter.loadMore();
    }
}
