/*
 * Forwards a tap on a feed to the adapter's onFeedClicked, which decides what opening the feed
 * means.
 */
package com.app.jokes.adapter;

import android.view.View;

import com.app.jokes.protocol.model.FeedsB;

class DetailClickListener implements View.OnClickListener {
    final FeedsB feed;
    final FeedAdapter adapter;

    DetailClickListener(FeedAdapter adapter, FeedsB feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

        @Override
        public void onClick(View v) {
            adapter.onFeedClicked(feed);
        }
    }
