/*
 * Holds one user's avatar, medal and segment image URLs, nickname, ids, current room id and role
 * number, all through getters.
 */
package com.app.model.protocol.bean;

public class LiveUserB {
    private String avatar_url;
    private int current_room_id;
    private int id;
    private String medal_image_url;
    private String nickname;
    private String segment_image_small_url;
    /**
     * A String, kept apart from the int id; this class does not link the two.
     */
    private String uid;
    private int user_role;

    public String getAvatar_url() {
        return avatar_url;
    }

    public int getCurrent_room_id() {
        return current_room_id;
    }

    public int getId() {
        return id;
    }

    public String getMedal_image_url() {
        return medal_image_url;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSegment_image_small_url() {
        return segment_image_small_url;
    }

    public String getUid() {
        return uid;
    }

    public int getUser_role() {
        return user_role;
    }
}
