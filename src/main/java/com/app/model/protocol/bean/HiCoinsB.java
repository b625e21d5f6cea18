/*
 * Holds a read-only profile of one ranked user: id, nickname, age, sex, rank, avatars, medal and
 * segment images, and text forms of hi coins, charm and wealth. There are no setters, so values
 * come only from whatever fills the private fields.
 */
package com.app.model.protocol.bean;

public class HiCoinsB {
    private int age;
    private String avatar_small_url;
    private String avatar_url;
    private String charm_value_text;
    /**
     * hi_coin is a String, not a number, so it must be parsed before any arithmetic.
     */
    private String hi_coin;
    private int id;
    private String medal_image_url;
    private String nickname;
    private int rank;
    private String segment_image_small_url;
    private int sex;
    private String wealth_value_text;

    public int getAge() {
        return age;
    }

    public String getAvatar_small_url() {
        return avatar_small_url;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getCharm_value_text() {
        return charm_value_text;
    }

    public String getHi_coin() {
        return hi_coin;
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

    public int getRank() {
        return rank;
    }

    public String getSegment_image_small_url() {
        return segment_image_small_url;
    }

    public int getSex() {
        return sex;
    }

    public String getWealth_value_text() {
        return wealth_value_text;
    }
}
