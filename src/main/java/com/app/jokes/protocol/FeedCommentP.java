/*
 * List response holding FeedCommentB items; the setter stores the given list reference and the
 * getter returns it unchanged.
 */
package com.app.jokes.protocol;

import com.app.jokes.protocol.model.FeedCommentB;
import com.app.model.protocol.BaseListProtocol;

import java.util.List;

public class FeedCommentP extends BaseListProtocol {
	private List<FeedCommentB> feed_comments;

	public void setFeed_comments(List<FeedCommentB> feed_comments) {
		this.feed_comments = feed_comments;
	}

	public List<FeedCommentB> getFeed_comments() {
		return feed_comments;
	}
}
