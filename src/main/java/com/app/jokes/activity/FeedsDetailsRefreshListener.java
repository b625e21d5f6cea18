/*
 * Connects the comment list's pull-to-refresh gestures to the activity's comment adapter. Pulling
 * down calls beginRefresh and pulling up calls endRefresh.
 */
package com.app.jokes.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FeedsDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FeedsDetailsActivity activity;

    FeedsDetailsRefreshListener(FeedsDetailsActivity feedsDetailsActivity) {
        this.activity = feedsDetailsActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // No adapter is stored here; activity.commentAdapter is read on each pull, so the listener
        // uses whatever adapter the activity holds at that moment.
        activity.commentAdapter.beginRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.commentAdapter.endRefresh();
    }
}
