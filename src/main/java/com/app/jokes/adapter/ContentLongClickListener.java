/*
 * Shows a ContentDialog with a feed's text content, anchored to the long-pressed view.
 */
package com.app.jokes.adapter;

import android.view.View;

import com.app.jokes.protocol.model.FeedsB;
import com.app.jokes.widgets.ContentDialog;

class ContentLongClickListener implements View.OnLongClickListener {
    final FeedsB feed;
    final FeedAdapter adapter;

    ContentLongClickListener(FeedAdapter adapter, FeedsB feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

        /**
         * Returning false leaves the long press unconsumed, so the view can still handle the touch
         * in other ways, such as a click on release.
         */
        @Override
        public boolean onLongClick(View v) {
            new ContentDialog(adapter.context, feed.getContent(), v);
            return false;
        }
    }
