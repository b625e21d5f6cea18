/*
 * Asks the adapter to show its delete dialog for a feed, passing the feed id and the row position.
 */
package com.app.jokes.adapter;

import android.view.View;

import com.app.jokes.protocol.model.FeedsB;

class FeedItemClickListener implements View.OnClickListener {
    final FeedsB feed;
    final int position;
    final FeedAdapter adapter;

    FeedItemClickListener(FeedAdapter adapter, FeedsB feed, int position) {
        this.adapter = adapter;
        this.feed = feed;
        this.position = position;
    }

        /**
         * The position is the one captured when the row was bound, not looked up at click time.
         */
        @Override
        public void onClick(View v) {
            adapter.showDeleteDialog(feed.getId(), position);
        }
    }
