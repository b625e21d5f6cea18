/*
 * Passes the friend list's pull-to-refresh and load-more events to the fragment's presenter.
 * Before a refresh it turns on the refreshing state.
 */
package com.app.jokes.fragment;

/**
 * 好友列表刷新监听器
 */
class GoodFriendRefreshListener implements com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener {
    final GoodFriendFragment ownerFragment;

    GoodFriendRefreshListener(GoodFriendFragment fragment) {
        this.ownerFragment = fragment;
    }

    @Override
    public void onRefresh() {
        ownerFragment.setRefreshing(true);
        // Depends on the presenter having been set through createPresenter; otherwise this call
        // throws NullPointerException.
        ownerFragment.presenter.refreshUsers();
    }

    @Override
    public void onLoadMore() {
        ownerFragment.presenter.loadMoreUsers();
    }
}
