/*
 * Follows a feed's author: sends a "followUser" request with the author id, marks the feed as
 * followed and hides the follow button.
 */
package com.app.jokes.widgets;

import android.view.View;

import com.app.jokes.protocol.model.FeedsB;

class FollowClickListener implements View.OnClickListener {
    final FeedItemView feedItem;

    FollowClickListener(FeedItemView feedItem) {
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        // The feed comes from the view tag, which bindData sets only for authors not yet followed.
        FeedsB feeds = (FeedsB) v.getTag();
        feedItem.onActionRequest("followUser", String.valueOf(feeds.getUser_id()));
        feeds.setIs_follow(true);
        v.setVisibility(View.GONE);
    }
}
