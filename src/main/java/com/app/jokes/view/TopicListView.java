/*
 * View contract for topic screens: full topic info, more topic info, and a topic list that can be
 * replaced or appended to.
 */
package com.app.jokes.view;

import com.app.result.BaseView;
import com.app.jokes.protocol.TopicInfoP;
import com.app.jokes.protocol.model.TopicInfoB;

import java.util.List;

public interface TopicListView extends BaseView {
	void showTopicInfo(TopicInfoP infoP);
	void showMoreTopicInfo(TopicInfoP topicInfoP);
	void showTopics(List<TopicInfoB> list);
	void appendTopics(List<TopicInfoB> topics);
}
