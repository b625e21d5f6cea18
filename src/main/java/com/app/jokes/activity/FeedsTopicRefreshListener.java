/*
 * Drives paging of topic search results. A refresh calls topicPresenter.refreshSearch and a
 * load-more calls loadMoreSearch, after FeedsTopicSearchClickListener has set the keyword with
 * setKeyword.
 */
package com.app.jokes.activity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class FeedsTopicRefreshListener implements XRecyclerView.LoadingListener {
    final FeedsTopicActivity activity;

    FeedsTopicRefreshListener(FeedsTopicActivity feedsTopicActivity) {
        this.activity = feedsTopicActivity;
    }

    @Override
    public void onRefresh() {
        activity.topicPresenter.refreshSearch();
    }

    @Override
    public void onLoadMore() {
        activity.topicPresenter.loadMoreSearch();
    }
}
