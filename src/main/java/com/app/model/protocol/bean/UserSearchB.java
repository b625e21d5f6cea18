/*
 * Carries one user search result: int id and sex, province and city names, two avatar URLs,
 * nickname, mobile, monologue, the user's own room id, and the room, seat and channel the user is
 * currently in.
 */
package com.app.model.protocol.bean;

public class UserSearchB {

    private int id;

    private int sex;

    private String province_name;

    private String city_name;

    private String avatar_url;

    private String avatar_small_url;

    private String nickname;

    /**
     * room_id and current_room_id are separate values; setting one does not change the other, and
     * each reads 0 until set.
     */
    private int room_id;

    private int current_room_id;

    private int current_room_seat_id;

    /**
     * The current channel is a name string beside the numeric room and seat ids, and stays null
     * until set.
     */
    private String current_channel_name;

    /**
     * Mobile is kept as a String, so leading zeros and a plus sign survive; the setter stores it
     * without any format check.
     */
    private String mobile;

    private String monologue;

    /**
     * Every accessor in this class reads or writes its field directly, with no defaults or
     * validation, so absent values come back as 0 or null.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getAvatar_small_url() {
        return avatar_small_url;
    }

    public void setAvatar_small_url(String avatar_small_url) {
        this.avatar_small_url = avatar_small_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getCurrent_room_id() {
        return current_room_id;
    }

    public void setCurrent_room_id(int current_room_id) {
        this.current_room_id = current_room_id;
    }

    public int getCurrent_room_seat_id() {
        return current_room_seat_id;
    }

    public void setCurrent_room_seat_id(int current_room_seat_id) {
        this.current_room_seat_id = current_room_seat_id;
    }

    public String getCurrent_channel_name() {
        return current_channel_name;
    }

    public void setCurrent_channel_name(String current_channel_name) {
        this.current_channel_name = current_channel_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMonologue() {
        return monologue;
    }

    public void setMonologue(String monologue) {
        this.monologue = monologue;
    }
}
