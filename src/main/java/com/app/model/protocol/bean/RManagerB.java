/*
 * Extends BaseProtocol with one manager entry: avatar URL, nickname, user id, a long deadline and
 * a permanent flag, all read through getters.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class RManagerB extends BaseProtocol {
    private String avatar_url;
    /**
     * A long, unlike the int fields, so values beyond the int range fit; no unit is fixed here.
     */
    private long deadline;
    private String nickname;
    private int user_id;
    private boolean is_permanent;

    public String getAvatar_url() {
        return avatar_url;
    }

    public long getDeadline() {
        return deadline;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUser_id() {
        return user_id;
    }

    public boolean isIs_permanent() {
        return is_permanent;
    }
}
