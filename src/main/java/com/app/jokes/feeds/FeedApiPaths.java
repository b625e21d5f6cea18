/*
 * Holds the relative endpoint paths for feeds, likes, follows, details, comments, topics and
 * messages, which FeedService turns into full request URLs through RuntimeData.getURL.
 */
package com.app.jokes.feeds;

/**
 * Centralized API path constants for feed operations.
 */
public class FeedApiPaths {
    
    // Feed CRUD operations
    public static final String FEEDS_PATH = "/api/feeds";
    public static final String FEED_LIKE_PATH = "/api/feeds/like";
    public static final String FEED_LIKE_PATH_ALT = "/api/feeds/like";
    /**
     * dislikeFeed posts here when its flag is true, and to FEED_STEP_PATH when it is false.
     */
    public static final String FEED_UN_LIKE_PATH = "/api/feeds/un_like";
    public static final String FEED_STEP_PATH = "/api/feeds/step";
    public static final String FEED_FOLLOW_PATH = "/api/feeds/follow";
    public static final String FEED_DETAIL_PATH = "/api/feeds/detail";
    
    // Comments
    public static final String FEED_COMMENTS_PATH = "/api/feed_comments";
    
    // Topics
    public static final String FEED_TOPICS_PATH = "/api/feed_topics";
    
    // Messages
    public static final String FEED_MESSAGES_PATH = "/api/feed_messages";
    /**
     * clearMessages posts here with no parameters, while fetchMessages pages through
     * FEED_MESSAGES_PATH.
     */
    public static final String FEED_MESSAGES_CLEAR_PATH = "/api/feed_messages/clear";
    
    // Comment likes
    public static final String FEED_COMMENT_LIKE_PATH = "/api/feed_comments/like";
}
