/*
 * Closes the topic screen: a click on the view this listener is set on finishes
 * FeedsTopicActivity.
 */
package com.app.jokes.activity;

import android.view.View;

class FeedsTopicCloseListener implements View.OnClickListener {
    final FeedsTopicActivity activity;

    FeedsTopicCloseListener(FeedsTopicActivity feedsTopicActivity) {
        this.activity = feedsTopicActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
