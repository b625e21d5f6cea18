/*
 * Pairs a topic with its content text. Both are read-only strings, null until populated.
 */
package com.app.model.protocol;

public class TopicDetailsP extends BaseProtocol {
    private String topic;
    private String topic_content;

    public String getTopic() {
        return topic;
    }

    public String getTopic_content() {
        return topic_content;
    }
}
