/*
 * Opens the row's share dialog, created on the first click and reused after that, set to this
 * row's feed and anchored at the bottom centre against the share button.
 */
package com.app.jokes.widgets;

import android.view.Gravity;
import android.view.View;

class ShareClickListener implements View.OnClickListener {


    final FeedItemView feedItem;

    ShareClickListener(FeedItemView feedItem) {
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        if (this.feedItem.shareDialog == null) {
            this.feedItem.shareDialog = new FeedShareDialog(this,this.feedItem.context);
        }
        // The feed is replaced only when the dialog holds none or holds a feed that is not equal
        // to this one.
        if (this.feedItem.shareDialog.getFeed() == null || !this.feedItem.shareDialog.getFeed().equals(feedItem.feed)) {
            this.feedItem.shareDialog.setFeed(this.feedItem.feed);
        }
        // The black-feed option appears only when the logged-in user wrote this feed; a null user
        // hides it.
        if (feedItem.currentUser != null && feedItem.currentUser.getId() == this.feedItem.feed.getUser_id()) {
            this.feedItem.shareDialog.setBlackFeedVisible(true);
        } else {
            this.feedItem.shareDialog.setBlackFeedVisible(false);
        }
        if (this.feedItem.shareDialog != null && !this.feedItem.shareDialog.isShowing()) {
            this.feedItem.shareDialog.showAtLocation(this.feedItem.shareLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
