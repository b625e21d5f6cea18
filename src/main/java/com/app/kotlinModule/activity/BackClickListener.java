/*
 * Click listener that finishes the TopicCollectionActivity it holds.
 */
package com.app.kotlinModule.activity;

import android.view.View;

/**
 * Closes the topic collection without picking a topic.
 */
final class BackClickListener implements View.OnClickListener {
    final TopicCollectionActivity activity;

    BackClickListener(TopicCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
