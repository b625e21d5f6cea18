/*
 * Starts a topic search from the typed text. A non-blank trimmed keyword goes to the presenter,
 * followed by a search refresh; blank input gets a toast instead.
 */
package com.app.jokes.activity;

import android.text.TextUtils;
import android.view.View;

class FeedsTopicSearchClickListener implements View.OnClickListener {
    final FeedsTopicActivity activity;

    FeedsTopicSearchClickListener(FeedsTopicActivity feedsTopicActivity) {
        this.activity = feedsTopicActivity;
    }

    @Override
    public void onClick(View v) {
        String topicName = activity.searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(topicName)) {
            activity.topicPresenter.setKeyword(topicName);
            activity.topicPresenter.refreshSearch();
        } else {
            activity.showToast("请输入正确的话题!");
        }
        // This runs in both branches, so the keyboard is hidden even when the input was rejected.
        activity.hideKeyboard();
    }
}
