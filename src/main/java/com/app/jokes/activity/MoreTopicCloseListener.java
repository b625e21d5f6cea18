/*
 * Click handler that closes the more-topics screen by calling finish on its activity.
 */
package com.app.jokes.activity;

import android.view.View;

class MoreTopicCloseListener implements View.OnClickListener {
	final MoreTopicActivity activity;
	MoreTopicCloseListener(MoreTopicActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
