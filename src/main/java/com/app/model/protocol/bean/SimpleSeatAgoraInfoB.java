package com.app.model.protocol.bean;

import java.util.List;

public class SimpleSeatAgoraInfoB {
    private int id;
    private int lastUpdateSeatTime;
    private String nickname;
    private int user_id;
    private String avatar_100x100_url;
    private String avatar_small_url;
    private boolean byHost;
    private boolean can_play_music;
    private List<String> medal_image_urls;
    private boolean microphone;
    private String ornament_dynamic_image_url;
    private int rank;
    private int room_id;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLastUpdateSeatTime() {
        return lastUpdateSeatTime;
    }

    public void setLastUpdateSeatTime(int lastUpdateSeatTime) {
        this.lastUpdateSeatTime = lastUpdateSeatTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setAvatar_100x100_url(String avatar_100x100_url) {
        this.avatar_100x100_url = avatar_100x100_url;
    }

    public void setAvatar_small_url(String avatar_small_url) {
        this.avatar_small_url = avatar_small_url;
    }

    public void setByHost(boolean byHost) {
        this.byHost = byHost;
    }

    public void setCan_play_music(boolean can_play_music) {
        this.can_play_music = can_play_music;
    }

    public void setMedal_image_urls(List<String> medal_image_urls) {
        this.medal_image_urls = medal_image_urls;
    }

    public void setMicrophone(boolean microphone) {
        this.microphone = microphone;
    }

    public void setOrnament_dynamic_image_url(String ornament_dynamic_image_url) {
        this.ornament_dynamic_image_url = ornament_dynamic_image_url;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
