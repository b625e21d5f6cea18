/*
 * Holds one read-only call record: the other party's id, nickname and avatar, the call type,
 * duration, an int creation time, and a status with its display text.
 */
package com.app.model.protocol.bean;

public class CallHistoriesB {
    private String avatar_url;
    private int call_type;
    private int created_at;
    private int duration;
    private String nickname;
    private int status;
    private String status_text;
    private int user_id;

    public String getAvatar_url() {
        return avatar_url;
    }

    public int getCall_type() {
        return call_type;
    }

    public int getCreated_at() {
        return created_at;
    }

    public int getDuration() {
        return duration;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * status is numeric while status_text is a ready-made label; they are stored separately and
     * nothing here ties them together.
     */
    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public int getUser_id() {
        return user_id;
    }
}
