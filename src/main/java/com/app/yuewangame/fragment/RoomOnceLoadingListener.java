/*
 * Attaches to the XRecyclerView of RoomOnceFragment so that its pull-to-refresh and scroll-to-end
 * events reach the fragment's presenter.
 */
package com.app.yuewangame.fragment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Forwards the list's two loading callbacks to the presenter, onRefresh to refreshSearch and onLoadMore to
 * loadMoreSearch.
 */
class RoomOnceLoadingListener implements XRecyclerView.LoadingListener {
    final RoomOnceFragment fragment;

    RoomOnceLoadingListener(RoomOnceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The presenter is read from the fragment at each event, not captured when the listener is
        // built.
        fragment.presenter.refreshSearch();
    }

    @Override
    public void onLoadMore() {
        fragment.presenter.loadMoreSearch();
    }
}
