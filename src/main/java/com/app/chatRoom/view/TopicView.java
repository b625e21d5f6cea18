/*
 * BaseView callbacks to display a TopicDetailsP and to refresh the topic.
 */
package com.app.chatRoom.view;

import com.app.model.protocol.TopicDetailsP;

import com.app.result.BaseView;

public interface TopicView
        extends BaseView {

    public abstract void showTopicDetails(TopicDetailsP topicdetailsp);

    public abstract void refreshTopic();
}
