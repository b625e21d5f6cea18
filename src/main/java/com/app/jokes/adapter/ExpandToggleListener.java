/*
 * Click handler for the toggle under a feed's text. It flips that feed's entry in the adapter's
 * expandStates between collapsed (2: six lines, 全文, open icon) and expanded (3: unlimited lines,
 * 收起, close icon). Any other state, such as 1 for short text, leaves the views unchanged.
 */
package com.app.jokes.adapter;

import android.view.View;
import android.widget.TextView;

import com.app.jokes.protocol.model.FeedsB;
import com.example.funnyjokeprojects.R;

class ExpandToggleListener implements View.OnClickListener {
	final FeedAdapter feedAdapter;
	final FeedsB feed;
	final TextView contentView;
	final TextView toggleView;

	ExpandToggleListener(FeedAdapter feedAdapter, FeedsB feed, TextView txtContent, TextView txtExpand) {
		this.feedAdapter = feedAdapter;
		this.feed = feed;
		this.contentView = txtContent;
		this.toggleView = txtExpand;
	}

	@Override
	public void onClick(View v) {
		// The feed id must already have an entry, written by ExpandLineCountListener after
		// measuring; the numbers match FeedAdapter's STATE_COLLAPSED and STATE_EXPANDED.
		int state=feedAdapter.expandStates.get(feed.getId());
		if(state==2){
			contentView.setMaxLines(Integer.MAX_VALUE);
			toggleView.setText("收起");
			toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, feedAdapter.getDrawable(R.drawable.img_close_fulltext), null);
			feedAdapter.expandStates.put(feed.getId(),3);
		}else if(state==3){
			contentView.setMaxLines(6);
			toggleView.setText("全文");
			toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, feedAdapter.getDrawable(R.drawable.img_open_fulltext), null);
			feedAdapter.expandStates.put(feed.getId(),2);
		}
	}
}
