/*
 * Shared string keys and int codes for the feed module; FeedPostCallback sets EVENT_REFRESH as the
 * message of the EventBus event it posts after a publish succeeds.
 */
package com.app.jokes.feeds;

/**
 * Constants for the feed module.
 */
public class FeedConstants {

    public static final String EVENT_REFRESH = "event_refresh";
    public static final String VOICE_PATH = "voice_path";
    public static final String VOICE_DURATION = "voice_duration";
    public static final String LIKE_USER = "likeUser";
    public static final String FOLLOW_USER = "followUser";
    public static final String STEP_UP = "stepUp";

    // Topic
    public static final String TOPIC_ID = "topic_id";
    public static final String TOPIC_NAME = "topic_name";

    public static final int CODE_PRIMARY = 19001;
    public static final int CODE_SECONDARY = 19902;
    public static final int CODE_TERTIARY = 19903;

    public static final String MAIN_TAB = "main";
    public static final String COMMENT_TAB = "comment";
}
