/*
 * Holds one read-only user entry: id, nickname, avatar URLs at two sizes, monologue, friend note
 * and current room.
 */
package com.app.model.protocol.bean;

public class FollowerB {
    private String avatar_small_url;
    private String avatar_url;
    private int current_room_id;
    private String friend_note;
    private int id;
    private String monologue;
    private String nickname;

    public String getAvatar_small_url() {
        return avatar_small_url;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    /**
     * current_room_id is an int, so it stays at the default 0 unless a value is supplied.
     */
    public int getCurrent_room_id() {
        return current_room_id;
    }

    public String getFriend_note() {
        return friend_note;
    }

    public int getId() {
        return id;
    }

    public String getMonologue() {
        return monologue;
    }

    public String getNickname() {
        return nickname;
    }
}
