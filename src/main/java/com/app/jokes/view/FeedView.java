/*
 * View contract for a feed screen that shows one feed, its comments and comment count, pages of
 * feeds, and empty or loading states. It also exposes a FeedAdapter for the comments.
 */
package com.app.jokes.view;

import com.app.result.BaseView;
import com.app.jokes.adapter.FeedAdapter;
import com.app.jokes.protocol.FeedCommentP;
import com.app.jokes.protocol.FeedsP;
import com.app.jokes.protocol.model.FeedCommentB;
import com.app.jokes.protocol.model.FeedsB;

public interface FeedView extends BaseView {
	FeedAdapter getCommentAdapter();
	void showCommentCount(int count);
	void showComment(FeedCommentB comment);
	void showFeed(FeedsB feedb);
	void setRefreshing(boolean save);
	void showComments(FeedCommentP feedsp);
	void showFeeds(FeedsP feedsp);
	void showEmpty();
	void hideLoading();
}
