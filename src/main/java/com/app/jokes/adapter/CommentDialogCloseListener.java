/*
 * Click handler that closes the owning CommentAdapter's reportPopup.
 */
package com.app.jokes.adapter;

import android.view.View;

class CommentDialogCloseListener implements View.OnClickListener {
	final CommentAdapter owner;
	CommentDialogCloseListener(CommentAdapter owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.reportPopup.dismiss();
	}
}
