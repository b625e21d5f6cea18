/*
 * Click handler bound to one comment. It asks the CommentAdapter to show its report popup for that
 * comment's id and passes the clicked view along.
 */
package com.app.jokes.adapter;

import android.view.View;

import com.app.jokes.protocol.model.FeedCommentB;

class FeedCommentClickListener implements View.OnClickListener {
	final CommentAdapter owner;
	final FeedCommentB comment;
	FeedCommentClickListener(CommentAdapter owner,FeedCommentB comment){
		this.owner = owner;
		this.comment = comment;
	}

	@Override
	public void onClick(View view) {
		owner.showReportPopup(comment.getId(), view);
	}
}
