/*
 * Public id, image URL and link URL, read and written directly with no methods.
 */
package com.app.model.protocol.bean;

public class PosterB {
    public int id;
    public String image_url;
    public String url;
}
