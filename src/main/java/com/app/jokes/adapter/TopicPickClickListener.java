/*
 * Forwards a tap on a topic row to the adapter's listener, along with that topic's id and name.
 */
package com.app.jokes.adapter;

import android.view.View;

import com.app.jokes.protocol.model.TopicInfoB;

/**
 * Captures the topic itself rather than its position, so the id and name reported are the bound
 * item's. The listener must be set before a click.
 */
class TopicPickClickListener implements View.OnClickListener {
    final TopicPickAdapter adapter;
    final TopicInfoB topic;

    TopicPickClickListener(TopicPickAdapter adapter, TopicInfoB topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        // The listener is read when the tap happens, so setting it after binding still works.
        adapter.listener.onTopicClick(topic.getId(), topic.getName());
    }
}
