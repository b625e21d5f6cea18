/*
 * On a long press of the feed text, builds a ContentDialog with that text and the pressed view.
 */
package com.app.jokes.widgets;

import android.view.View;

class ContentLongClickListener implements View.OnLongClickListener {
    final FeedItemView feedItem;

    ContentLongClickListener(FeedItemView feedItem) {
        this.feedItem = feedItem;
    }

    @Override
    public boolean onLongClick(View v) {
        ContentDialog dialog = new ContentDialog(feedItem.context, feedItem.feed.getContent(), v);
        // Returning false reports the long click as not consumed.
        return false;
    }
}
