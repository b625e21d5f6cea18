/*
 * Opens the feed detail screen for the entry at a fixed list position. It passes the feed id in a
 * MessageForm through the adapter's presenter and its app controller.
 */
package com.app.yuewangame.adapter;

import android.text.TextUtils;
import android.view.View;

import com.app.jokes.activity.FeedsDetailsActivity;
import com.app.jokes.protocol.MessageForm;
import com.app.jokes.protocol.model.FeedsB;

class FeedClickListener implements android.view.View.OnClickListener {
    final FeedAdapter adapter;
    final int position;

    FeedClickListener(FeedAdapter feedAdapter, int i) {
        this.adapter = feedAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Reads the adapter's current list at the position captured when the row was bound.
        // Entries with an empty id are ignored, so nothing opens.
        if (!TextUtils.isEmpty(this.adapter.feeds.get(this.position).getId())) {
            MessageForm messageForm = new MessageForm();
            messageForm.setFeedId(this.adapter.feeds.get(this.position).getId());
            this.adapter.dataSource.getAppController().openActivity(FeedsDetailsActivity.class, messageForm);
        }
    }
}
