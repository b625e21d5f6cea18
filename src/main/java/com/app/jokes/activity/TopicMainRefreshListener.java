/*
 * Routes pull-to-refresh gestures on the topic main list to the activity's feed adapter: a pull
 * down calls beginRefresh and a pull up calls endRefresh. No state is kept in this listener.
 */
package com.app.jokes.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TopicMainRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TopicMainActivity activity;

    TopicMainRefreshListener(TopicMainActivity topicMainActivity) {
        this.activity = topicMainActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.feedAdapter.beginRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.feedAdapter.endRefresh();
    }
}
