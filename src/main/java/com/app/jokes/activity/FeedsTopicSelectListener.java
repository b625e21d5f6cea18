/*
 * Forwards a topic chosen in a TopicPickAdapter list to activity.returnTopic with its id and name.
 * It acts the same as FeedsTopicPickListener.
 */
package com.app.jokes.activity;

import com.app.jokes.adapter.TopicPickAdapter;

class FeedsTopicSelectListener implements TopicPickAdapter.OnTopicClickListener {
    final FeedsTopicActivity activity;

    FeedsTopicSelectListener(FeedsTopicActivity feedsTopicActivity) {
        this.activity = feedsTopicActivity;
    }

    @Override
    public void onTopicClick(String topicId, String topicName) {
        activity.returnTopic(topicId, topicName);
    }
}
