/*
 * Starts writing a joke under the current topic. When both the topic id and the topic name are
 * set, they are packed into a MessageForm and given to FeedNavigator.openWriteJokes; otherwise the
 * click is ignored.
 */
package com.app.jokes.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.jokes.feeds.FeedNavigator;
import com.app.jokes.protocol.MessageForm;

class TopicSubmitClickListener implements View.OnClickListener {
    final TopicMainActivity activity;

    TopicSubmitClickListener(TopicMainActivity topicMainActivity) {
        this.activity = topicMainActivity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.topicId) && !TextUtils.isEmpty(activity.topicName)) {
            MessageForm form = new MessageForm();
            form.setTopicId(activity.topicId);
            form.setTopicName(activity.topicName);
            FeedNavigator.getInstance().openWriteJokes(form);
        }
    }
}
