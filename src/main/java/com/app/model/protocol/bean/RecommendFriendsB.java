/*
 * Holds one suggested friend's avatar, id, nickname and segment, with a checked flag that
 * setChecked toggles and a sex code read through isMan.
 */
package com.app.model.protocol.bean;

public class RecommendFriendsB {
    private String avatar_url;
    private int id;
    private String nickname;
    private String segment;
    private boolean checked;
    private int sex;

    public String getAvatar_url() {
        return avatar_url;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSegment() {
        return segment;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * True only when sex is 1; 0, 2 or an unset field all give false.
     */
    public boolean isMan() {
        return sex == 1;
    }
}
