/*
 * Holds one read-only barrage entry: the content plus the posting user's id, nickname and small
 * avatar URL.
 */
package com.app.model.protocol.bean;

public class BarragesB {
    private String avatar_small_url;
    private String content;
    private String nickname;
    private int user_id;

    public String getAvatar_small_url() {
        return avatar_small_url;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUser_id() {
        return user_id;
    }
}
