/*
 * Opens the share popup for a feed. The adapter holds one popup, created on the first tap and
 * reused for every row.
 */
package com.app.jokes.adapter;

import android.view.Gravity;
import android.view.View;

import com.app.jokes.protocol.model.FeedsB;

class ShareClickListener implements View.OnClickListener {
    final FeedsB feed;
    final FeedAdapter adapter;

    ShareClickListener(FeedAdapter adapter, FeedsB feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

        /**
         * The popup is rebound only when its current feed differs by equals(). The extra
         * black-feed option is shown only when a current user exists and owns the feed. The popup
         * opens at the bottom centre unless it is already showing, so repeated taps do not stack
         * it.
         */
        @Override
        public void onClick(View v) {
            if (adapter.shareDialog == null) {
                adapter.shareDialog = new SharePopup(this, adapter.context);
            }
            if (adapter.shareDialog.getFeed() == null || !adapter.shareDialog.getFeed().equals(feed)) {
                adapter.shareDialog.setFeed(feed);
            }
            if (null != adapter.presenter.getCurrentUser() && adapter.presenter.getCurrentUser().getId() == feed.getUser_id()) {
                adapter.shareDialog.setBlackFeedVisible(true);
            } else {
                adapter.shareDialog.setBlackFeedVisible(false);
            }
            if (null != adapter.shareDialog && !adapter.shareDialog.isShowing()) {
                adapter.shareDialog.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }
