package com.app.yuewangame.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down refreshes the group list. Pull-up calls loadConfig instead of loading another page.
 */
class ListRefreshHandler implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GroupFragment owner;

    ListRefreshHandler(GroupFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.presenter.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.presenter.loadConfig();

    }
}
