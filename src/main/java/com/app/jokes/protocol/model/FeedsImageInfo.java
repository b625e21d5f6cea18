/*
 * Serializable image entry with public URL, size and isVideo fields; only image_url also has a
 * getter.
 */
package com.app.jokes.protocol.model;

import java.io.Serializable;

public class FeedsImageInfo implements Serializable {
    public String image_url;
    public String image_big_url;
    public String image_small_url;
    public boolean isVideo;
    public int width;
    public int height;

    public String getImage_url() {
        return image_url;
    }
}
