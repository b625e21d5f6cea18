package com.app.yuewangame.fragment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Forwards the list's two loading callbacks to the presenter, u_ to refreshSearch and c to
 * loadMoreSearch.
 */
class RoomListRefreshListener2 implements XRecyclerView.LoadingListener {
    final RoomOnceFragment fragment;

    RoomListRefreshListener2(RoomOnceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.refreshSearch();
    }

    @Override
    public void onLoadMore() {
        fragment.presenter.loadMoreSearch();
    }
}
