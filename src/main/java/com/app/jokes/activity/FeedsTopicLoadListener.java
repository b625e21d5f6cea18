/*
 * Drives paging of a topic list through topicPresenter. A refresh calls refresh and a load-more
 * calls loadMore, unlike FeedsTopicRefreshListener, which calls the search variants.
 */
package com.app.jokes.activity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class FeedsTopicLoadListener implements XRecyclerView.LoadingListener {
    final FeedsTopicActivity activity;

    FeedsTopicLoadListener(FeedsTopicActivity feedsTopicActivity) {
        this.activity = feedsTopicActivity;
    }

    @Override
    public void onRefresh() {
        activity.topicPresenter.refresh();
    }

    @Override
    public void onLoadMore() {
        activity.topicPresenter.loadMore();
    }
}
