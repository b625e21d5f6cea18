/*
 * Resets the topic search: it empties the input box, hides the clear icon and the result
 * container, and shows the empty topic view again, leaving only that view in sight.
 */
package com.app.jokes.activity;

import android.view.View;

class FeedsTopicClearListener implements View.OnClickListener {
    final FeedsTopicActivity activity;

    FeedsTopicClearListener(FeedsTopicActivity feedsTopicActivity) {
        this.activity = feedsTopicActivity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
        activity.clearSearchIcon.setVisibility(View.GONE);
        activity.searchResultContainer.setVisibility(View.GONE);
        activity.topicEmptyView.setVisibility(View.VISIBLE);
    }
}
