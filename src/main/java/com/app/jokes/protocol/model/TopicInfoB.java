/*
 * Serializable bean for one topic: id, name, small avatar URL, image URL and three counters, each
 * with a plain getter and setter and no checks.
 */
package com.app.jokes.protocol.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed one and breaks
 * reading previously serialized instances.
 */
public class TopicInfoB implements Serializable {
    private String id;
    private String name;
    private String avatar_small_url;
    /**
     * The int counters default to 0 when never set; browse_num and browse_users_num are separate
     * values and nothing here links them.
     */
    private int feed_num;
    private int browse_users_num;
    private int browse_num;
    private String image_url;

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFeed_num() {
        return feed_num;
    }

    public void setFeed_num(int feed_num) {
        this.feed_num = feed_num;
    }

    public int getBrowse_users_num() {
        return browse_users_num;
    }

    public void setBrowse_users_num(int browse_users_num) {
        this.browse_users_num = browse_users_num;
    }

    public String getAvatar_small_url() {
        return avatar_small_url;
    }

    public void setAvatar_small_url(String avatar_small_url) {
        this.avatar_small_url = avatar_small_url;
    }
}
