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
       // The header pull feeds presenter.getKeyword() into presenter.search(). The footer pull calls
       // presenter.loadMore().
       activity.presenter.search(activity.presenter.getKeyword());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        activity.presenter.loadMore();
    }
}
