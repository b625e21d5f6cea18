/*
 * Click handler for a single topic row: it copies the topic's id and name into a new Intent under
 * "feedid" and "feedname" and passes it to toViewItemFeed on the presenter held by the adapter.
 */
package com.app.kotlinModule.adapter;

import android.content.Intent;
import android.view.View;

import com.app.jokes.protocol.model.TopicInfoB;

final class TopicFeedClickListener implements View.OnClickListener {
    final TopicCollectionAdapter adapter;
    final TopicInfoB item;

    TopicFeedClickListener(TopicCollectionAdapter adapter, TopicInfoB item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("feedid", this.item.getId());
        intent.putExtra("feedname", this.item.getName());
        this.adapter.getPresenter().toViewItemFeed(intent);
    }
}
