/*
 * Read-only response holder with getters only. Any field the response leaves out stays null, so a
 * list page may have no id or name, and a created topic may have no feed_topics.
 */
package com.app.jokes.protocol;

import com.app.jokes.protocol.model.TopicInfoB;
import com.app.model.protocol.BaseListProtocol;

import java.util.List;

/**
 * Topic list page, or the topic just created (id and name).
 */
public class TopicInfoP extends BaseListProtocol {
    private String id;
    private String name;
    private List<TopicInfoB> feed_topics;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<TopicInfoB> getFeed_topics() {
        return feed_topics;
    }
}
