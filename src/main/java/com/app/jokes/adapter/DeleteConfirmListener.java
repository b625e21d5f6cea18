/*
 * Dialog callback that, once the user confirms, asks the adapter to delete the feed id and list
 * position captured when the dialog was shown. Cancel and custom actions do nothing.
 */
package com.app.jokes.adapter;

import com.app.widget.DialogManager;

class DeleteConfirmListener implements DialogManager.DialogCallback {
    final String feedId;
    final int position;
    final FeedAdapter feedAdapter;

    DeleteConfirmListener(FeedAdapter feedAdapter, String feedId, int position) {
        this.feedAdapter = feedAdapter;
        this.feedId = feedId;
        this.position = position;
    }

    @Override
    public void sureListener() {
        feedAdapter.onDeleteFeed(feedId, position);
    }

    @Override
    public void cancleListener() {

    }

    @Override
    public void customListener(Object o) {

    }
}
