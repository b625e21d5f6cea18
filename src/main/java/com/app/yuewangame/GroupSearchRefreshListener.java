package com.app.yuewangame;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh listener for group search
 */
class GroupSearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GroupSearchActivity activity;

    GroupSearchRefreshListener(GroupSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
       // The header pull feeds presenter.g() into presenter.c(). The footer pull calls
       // presenter.j().
       activity.presenter.c(activity.presenter.g());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        activity.presenter.j();
    }
}
