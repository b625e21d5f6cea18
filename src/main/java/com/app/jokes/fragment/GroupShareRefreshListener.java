/*
 * Passes the group list's pull-to-refresh and load-more events to the fragment's presenter. Before
 * a refresh it turns on the refreshing state.
 */
package com.app.jokes.fragment;

/**
 * 群组列表刷新监听器
 */
class GroupShareRefreshListener implements com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener {
    final GroupShareFragment ownerFragment;

    GroupShareRefreshListener(GroupShareFragment self) {
        this.ownerFragment = self;
    }

    @Override
    public void onRefresh() {
        ownerFragment.setRefreshing(true);
        // Depends on createPresenter having set the presenter; otherwise this throws
        // NullPointerException.
        ownerFragment.presenter.refreshGroups();
    }

    @Override
    public void onLoadMore() {
        ownerFragment.presenter.loadMoreGroups();
    }
}
