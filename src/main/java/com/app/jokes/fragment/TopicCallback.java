/*
 * Handles the reply to creating a topic. A successful reply hands the topic to the fragment, and
 * any non-empty error reason goes to requestDataFail, which also closes the progress dialog.
 */
package com.app.jokes.fragment;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.jokes.protocol.TopicInfoP;

class TopicCallback extends DataCallback<TopicInfoP> {
    final TopicSelectionFragment fragment;

    TopicCallback(TopicSelectionFragment topicSelectionFragment) {
        this.fragment = topicSelectionFragment;
    }

    @Override
    public void dataCallback(TopicInfoP topicInfoP) {
        handleTopic(topicInfoP);
    }

    public void handleTopic(TopicInfoP topicInfoP) {
        // A null reply is ignored.
        if (topicInfoP != null) {
            if (topicInfoP.isErrorNone()) {
                fragment.onTopicSelected(topicInfoP);
            }
            if (!TextUtils.isEmpty(topicInfoP.getError_reason())) {
                fragment.requestDataFail(topicInfoP.getError_reason());
            }
        }
    }
}
