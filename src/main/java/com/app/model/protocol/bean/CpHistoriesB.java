/*
 * Holds one read-only pairing record between a user and another user: both sides' ids, nicknames
 * and avatar URLs, the room id, and a preformatted time text. The user_* and other_user_* fields
 * mirror each other, so showing either side means reading the matching set of getters.
 */
package com.app.model.protocol.bean;

public class CpHistoriesB {
    private String cp_time_text;
    private String other_user_avatar_url;
    private int other_user_id;
    private String other_user_nickname;
    private int room_id;
    private String user_avatar_url;
    private int user_id;
    private String user_nickname;

    public String getCp_time_text() {
        return cp_time_text;
    }

    public String getOther_user_avatar_url() {
        return other_user_avatar_url;
    }

    public int getOther_user_id() {
        return other_user_id;
    }

    public String getOther_user_nickname() {
        return other_user_nickname;
    }

    public int getRoom_id() {
        return room_id;
    }

    public String getUser_avatar_url() {
        return user_avatar_url;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }
}
