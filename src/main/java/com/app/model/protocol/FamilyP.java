/*
 * A reply for one entry: its name, a small avatar URL, a link URL, and the counters fame_value and
 * user_num.
 */
package com.app.model.protocol;

public class FamilyP extends BaseProtocol {
    private String avatar_small_url;
    private int fame_value;
    private String name;
    /**
     * Declared as Integer, not int, so a missing or null uid stays null instead of becoming 0.
     */
    private Integer uid;
    private String url;
    private int user_num;

    public String getAvatar_small_url() {
        return avatar_small_url;
    }

    public int getFame_value() {
        return fame_value;
    }

    public String getName() {
        return name;
    }

    public Integer getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public int getUser_num() {
        return user_num;
    }
}
