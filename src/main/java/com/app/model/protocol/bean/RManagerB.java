package com.app.model.protocol.bean;

public class RManagerB {
    private String avatar_url;
    private long deadline;
    private String error_reason;
    private String nickname;
    private int user_id;
    private boolean errorNone;
    private boolean is_permanent;

    public String getAvatar_url() {
        return avatar_url;
    }

    public long getDeadline() {
        return deadline;
    }

    public String getError_reason() {
        return error_reason;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUser_id() {
        return user_id;
    }

    public boolean isErrorNone() {
        return errorNone;
    }

    public boolean isIs_permanent() {
        return is_permanent;
    }
}
