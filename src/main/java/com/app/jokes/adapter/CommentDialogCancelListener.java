/*
 * Dismisses the owning CommentAdapter's reportPopup when its view is clicked.
 */
package com.app.jokes.adapter;

import android.view.View;

class CommentDialogCancelListener implements View.OnClickListener {
	final CommentAdapter owner;
	CommentDialogCancelListener(CommentAdapter owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.reportPopup.dismiss();
	}
}
