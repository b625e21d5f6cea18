package com.app.model.protocol.bean;

public class BannerB {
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
