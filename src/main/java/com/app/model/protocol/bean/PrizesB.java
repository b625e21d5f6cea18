/*
 * Read-only pair of a small image URL and a name for one entry.
 */
package com.app.model.protocol.bean;

public class PrizesB {
    private String image_small_url;
    private String name;

    public String getImage_small_url() {
        return image_small_url;
    }

    public String getName() {
        return name;
    }
}
