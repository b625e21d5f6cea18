/*
 * Holds one banner: an id, image URLs at two sizes and a target url. It is read-only and
 * Serializable, with only int and String fields.
 */
package com.app.model.protocol.bean;

import java.io.Serializable;

public class BannerB implements Serializable {
    private int id;
    private String image_small_url;
    private String image_url;
    private String url;

    public int getId() {
        return id;
    }

    public String getImage_small_url() {
        return image_small_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getUrl() {
        return url;
    }
}
