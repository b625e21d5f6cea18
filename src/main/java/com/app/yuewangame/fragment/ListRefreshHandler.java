package com.app.yuewangame.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down refreshes the group list from its first page. Pull-up loads the next page.
 */
class ListRefreshHandler implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GroupFragment owner;

    ListRefreshHandler(GroupFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        // refresh resets the page before loading, so the reload starts from the first page rather
        // than continuing from the page reached by pull-up.
        owner.presenter.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.presenter.loadMore();

    }
}
