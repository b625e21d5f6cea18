package com.app.yuewangame.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListRefreshHandler implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GroupFragment owner;
    ListRefreshHandler(GroupFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        // Order matters: the page is reset before loadData runs, so the reload starts from the
        // reset page rather than continuing from the page reached by pull-up.
        owner.presenter.resetPage();
        owner.presenter.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.presenter.loadNextPage();

    }
}
