/*
 * Bean for one entry in a feed message list. It holds who commented (avatar, nickname), the
 * comment text and time, a title, a skip_url, and a summary of the related feed by id, text, small
 * image and FeedVideoB. Every field is private with plain accessors and no default, so unset
 * Strings and feed_video read as null and created_at as 0.
 */
package com.app.jokes.protocol.model;

/**
 * Unlike FeedsB it does not implement Serializable, so it cannot go where a Serializable is
 * required, such as Java object serialization.
 */
public class FeedsMessageB {
    /**
     * This class overrides neither equals nor hashCode, so two instances with the same id are
     * still different objects to collections.
     */
    private String id;
    private String commenter_avatar_small_url;
    private String commenter_nickname;
    private String content;
    private int created_at;
    private String feed_content;

    private String feed_image_small_url;
    private String feed_id;
    private String skip_url;
    private String title;
    private FeedVideoB feed_video;

    public FeedVideoB getFeed_video() {
        return feed_video;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSkip_url() {
        return skip_url;
    }

    public void setSkip_url(String skip_url) {
        this.skip_url = skip_url;
    }

    public void setFeed_video(FeedVideoB feed_video) {
        this.feed_video = feed_video;
    }

    public String getFeed_content() {
        return feed_content;
    }

    public void setFeed_content(String feed_content) {
        this.feed_content = feed_content;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommenter_avatar_small_url() {
        return commenter_avatar_small_url;
    }

    public void setCommenter_avatar_small_url(String commenter_avatar_small_url) {
        this.commenter_avatar_small_url = commenter_avatar_small_url;
    }

    public String getCommenter_nickname() {
        return commenter_nickname;
    }

    public void setCommenter_nickname(String commenter_nickname) {
        this.commenter_nickname = commenter_nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFeed_image_small_url() {
        return feed_image_small_url;
    }

    public void setFeed_image_small_url(String feed_image_small_url) {
        this.feed_image_small_url = feed_image_small_url;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }
}
