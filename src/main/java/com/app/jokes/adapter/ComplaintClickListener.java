/*
 * On click, opens the complaints page for one comment in a web view, with the comment id as a
 * query parameter, and then dismisses the adapter's report popup.
 */
package com.app.jokes.adapter;

import android.view.View;

import com.app.controller.ControllerHub2;

class ComplaintClickListener implements View.OnClickListener {
	final CommentAdapter owner;
	final String commentId;
	ComplaintClickListener(CommentAdapter owner,String commentId){
		this.owner = owner;
		this.commentId = commentId;
	}

	@Override
	public void onClick(View v) {
		ControllerHub2.getController().getEventHandler().openWebView("/m/complaints?feed_comment_id="+commentId, true);
		owner.reportPopup.dismiss();
	}
}
