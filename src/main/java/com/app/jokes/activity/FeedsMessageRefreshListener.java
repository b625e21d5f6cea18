/*
 * Passes XRecyclerView's loading events to the message presenter: a refresh calls
 * refreshFeedMessages and a load-more calls loadMoreFeedMessages, so any paging state lives in the
 * presenter.
 */
package com.app.jokes.activity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class FeedsMessageRefreshListener implements XRecyclerView.LoadingListener {
    final FeedsMessageActivity activity;

    FeedsMessageRefreshListener(FeedsMessageActivity feedsMessageActivity) {
        this.activity = feedsMessageActivity;
    }

    @Override
    public void onRefresh() {
        activity.presenter.refreshFeedMessages();
    }

    @Override
    public void onLoadMore() {
        activity.presenter.loadMoreFeedMessages();
    }
}
