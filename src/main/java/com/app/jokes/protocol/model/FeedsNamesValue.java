/*
 * Plain holder of public fields: topic id, a type string and user id.
 */
package com.app.jokes.protocol.model;

public class FeedsNamesValue {

    public String feed_topic_id;
    public String type;
    public int user_id;
}
