/*
 * Each click calls activity.showSelection(true), so this listener can only turn the selection on
 * and never hides it.
 */
package com.app.jokes.activity;

import android.view.View;

class FeedsTopicToggleListener implements View.OnClickListener {
    final FeedsTopicActivity activity;

    FeedsTopicToggleListener(FeedsTopicActivity feedsTopicActivity) {
        this.activity = feedsTopicActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showSelection(true);
    }
}
