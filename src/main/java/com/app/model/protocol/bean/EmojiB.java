/*
 * Holds one read-only emoji: an id, code and name, a static image URL, a dynamic image URL and an
 * int duration.
 */
package com.app.model.protocol.bean;

public class EmojiB {
    /**
     * code is a String kept separately from the int id.
     */
    private String code;
    private int duration;
    private String dynamic_image_url;
    private int id;
    private String image_url;
    private String name;

    public String getCode() {
        return code;
    }

    public int getDuration() {
        return duration;
    }

    public String getDynamic_image_url() {
        return dynamic_image_url;
    }

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }
}
