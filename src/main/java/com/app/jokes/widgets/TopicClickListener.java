/*
 * Forwards a tapped topic to the row's onTopicClick, acting only when the clicked view carries a
 * MessageForm tag.
 */
package com.app.jokes.widgets;

import android.view.View;

import com.app.jokes.protocol.MessageForm;

class TopicClickListener implements View.OnClickListener {
    final FeedItemView feedItem;

    TopicClickListener(FeedItemView feedItem) {
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            feedItem.onTopicClick((MessageForm) v.getTag());
        }

    }
}
