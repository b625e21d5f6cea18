package com.app.model.protocol.bean;

public class AlbumB {
    private int id;
    private String image_small_url;
    private String image_url;

    public int getId() {
        return id;
    }

    public String getImage_small_url() {
        return image_small_url;
    }

    public String getImage_url() {
        return image_url;
    }
}
