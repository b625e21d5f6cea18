/*
 * Shared click handler for follow buttons. It reads the feed from the view's tag, requests
 * "followUser" with the author's user id, then marks the feed followed and hides the button at
 * once, without waiting for a result.
 */
package com.app.jokes.adapter;

import android.view.View;

import com.app.jokes.protocol.model.FeedsB;

class FollowClickListener implements View.OnClickListener {
        final FeedAdapter feedAdapter;

        FollowClickListener(FeedAdapter feedAdapter) {
            this.feedAdapter = feedAdapter;
        }

        @Override
        public void onClick(View v) {
            FeedsB tag=(FeedsB) v.getTag();
            feedAdapter. onActionRequested("followUser", String.valueOf(tag.getUser_id()));
            tag.setIs_follow(true);
            v.setVisibility(View.GONE);
        }
    }
