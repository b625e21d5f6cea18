/*
 * Measures a feed's text once, just before it is drawn, and records in the adapter's expandStates
 * whether it overflows six lines. Longer text is clipped to six lines and shows the 全文 toggle
 * (state 2); shorter text hides the toggle (state 1).
 */
package com.app.jokes.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.app.jokes.protocol.model.FeedsB;

class ExpandLineCountListener implements ViewTreeObserver.OnPreDrawListener {
	final FeedAdapter feedAdapter;
	final TextView contentView;
	final TextView toggleView;
	final FeedsB feed;

	ExpandLineCountListener(FeedAdapter feedAdapter, TextView txtContent, TextView txtExpand, FeedsB feed) {
		this.feedAdapter = feedAdapter;
		this.contentView = txtContent;
		this.toggleView = txtExpand;
		this.feed = feed;
	}

	@Override
	public boolean onPreDraw() {
		// Unregisters first so the measurement runs only once per registration. getLineCount only
		// holds real values after layout, which is why this runs at pre-draw and not at bind time.
		contentView.getViewTreeObserver().removeOnPreDrawListener(this);
		if (contentView.getLineCount() > 6) {
			contentView.setMaxLines(6);
			toggleView.setVisibility(View.VISIBLE);
			toggleView.setText("全文");
			feedAdapter.expandStates.put(feed.getId(),2);
		}
		else
		{
			toggleView.setVisibility(View.GONE);
			feedAdapter.expandStates.put(feed.getId(),1);
		}
		return true;
	}
}
