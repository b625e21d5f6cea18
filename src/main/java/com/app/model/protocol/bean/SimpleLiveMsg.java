package com.app.model.protocol.bean;

import java.util.List;

public class SimpleLiveMsg {
    private String liveMsg;
    private String medal_image_url;
    private List<String> medal_image_urls;
    private String nickname;
    private String segment;
    private String segment_image_small_url;
    private int user_id;

    public void setLiveMsg(String liveMsg) {
        this.liveMsg = liveMsg;
    }

    public void setMedal_image_url(String medal_image_url) {
        this.medal_image_url = medal_image_url;
    }

    public void setMedal_image_urls(List<String> medal_image_urls) {
        this.medal_image_urls = medal_image_urls;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public void setSegment_image_small_url(String segment_image_small_url) {
        this.segment_image_small_url = segment_image_small_url;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
