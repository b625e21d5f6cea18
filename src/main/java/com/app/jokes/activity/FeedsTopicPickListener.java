/*
 * Reacts to a topic tapped in a TopicPickAdapter list by handing its id and name to
 * activity.returnTopic, which deals with the chosen topic.
 */
package com.app.jokes.activity;

import com.app.jokes.adapter.TopicPickAdapter;

class FeedsTopicPickListener implements TopicPickAdapter.OnTopicClickListener {
    final FeedsTopicActivity activity;

    FeedsTopicPickListener(FeedsTopicActivity feedsTopicActivity) {
        this.activity = feedsTopicActivity;
    }

    @Override
    public void onTopicClick(String topicId, String topicName) {
        activity.returnTopic(topicId, topicName);
    }
}
