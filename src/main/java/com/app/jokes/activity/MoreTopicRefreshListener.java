/*
 * Maps pull-to-refresh gestures on the topic list to the activity's topic adapter. Pulling down
 * calls beginRefresh and pulling up calls endRefresh. TopicAdapter's matching hooks load the first
 * or the next page.
 */
package com.app.jokes.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MoreTopicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MoreTopicActivity activity;
	MoreTopicRefreshListener(MoreTopicActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.topicAdapter.beginRefresh();		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.topicAdapter.endRefresh();
		
	}
}
