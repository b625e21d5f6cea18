/*
 * Confirm button of topic selection; it sends the trimmed topic text to FeedService.createTopic,
 * whose reply reaches TopicCallback.
 */
package com.app.jokes.fragment;

import android.text.TextUtils;
import android.view.View;

import com.app.jokes.feeds.FeedService;

class SubmitClickListener implements View.OnClickListener {
    final TopicSelectionFragment fragment;

    SubmitClickListener(TopicSelectionFragment topicSelectionFragment) {
        this.fragment = topicSelectionFragment;
    }

    @Override
    public void onClick(View view) {
        String trim = fragment.contentEdit.getText().toString().trim();
        // Blank or whitespace-only input only shows a toast; no progress dialog appears and no
        // request is sent.
        if (TextUtils.isEmpty(trim)) {
            fragment.showToast("话题不能为空!");
            return;
        }
        fragment.showProgressDialog("", true);
        FeedService.getInstance2().createTopic(trim, fragment.topicCallback);
    }
}
