/*
 * Holds a user's profile and social state as a bean extending Form: avatars, nickname and login
 * name, location, age and sex, friend and group details, room and seat, message flags, a voice
 * clip and a per-instance selection flag. Only id, avatar_url, avatar_small_url, nickname and
 * login_name carry @DatabaseField, with id as the key, so ORMLite maps just those five to columns
 * and every other field lives in memory alone. Accessors read and write fields directly with no
 * checks, and user_chat is the only field given an initial value.
 */
package com.app.model.protocol.bean;

import com.app.model.form.Form;
import com.j256.ormlite.field.DatabaseField;

import java.util.List;

public class UserSimpleB extends Form {

    /**
     * id = true makes this the ORMLite key, supplied by the caller rather than generated, so it
     * must be set before the object is saved; unique = true adds a uniqueness constraint on top.
     */
    @DatabaseField(id = true, unique = true)
    private int id;

    /**
     * No columnName is given here or on the other persisted fields, so ORMLite uses the field name
     * as the column name.
     */
    @DatabaseField
    private String avatar_url;

    @DatabaseField
    private String avatar_small_url;

    @DatabaseField
    private String nickname;

    @DatabaseField
    private String login_name;

    private String province_name;

    private List<String> medal_image_urls;

    /**
     * Returns the same list object that was passed to the setter, so changes made through it show
     * up in this instance; medal_image_url below is a separate single value.
     */
    public List<String> getMedal_image_urls() {
        return medal_image_urls;
    }

    public void setMedal_image_urls(List<String> medal_image_urls) {
        this.medal_image_urls = medal_image_urls;
    }

    private String medal_image_url;

    private String monologue;

    private String city_name;

    /**
     * Distance is held as text, so sorting or comparing by it needs parsing first.
     */
    private String distance;

    private String segment;

    private String uid;

    private String description;

    private String segment_image_small_url;

    private String segment_image_big_url;

    private String friend_note;

    /**
     * No bounds are enforced; setUnread stores any int, negatives included.
     */
    private int unread;

    private int room_id;

    private int current_room_id;

    private int current_room_seat_id;

    private int sex;

    private int age;

    private int friend_status;

    private int has_red_packet;

    private int group_chat_id;

    private int role;

    private int duration;

    /**
     * A long, so it holds timestamp values too large for an int; it is 0 until set.
     */
    private long last_message_time;

    private boolean is_member;

    private String device_model_text;

    private int talent_status;

    private String friend_status_text;

    private String voice_file_url;

    private String self_introduce;

    private boolean is_accept_greet;

    private boolean is_greet_friend;

    private String group_id;

    private String group_name;

    private String group_avatar_url;

    /**
     * lock and current_room_lock are independent flags; neither setter touches the other.
     */
    private boolean lock;

    private boolean is_shield_msg;

    private boolean current_room_lock;

    private String current_channel_name;

    private boolean is_disturb_msg;

    private String created_at_text;

    private String avatar_100x100_url;

    /**
     * Starts true, unlike every other boolean here, which starts false; an instance reports user
     * chat until setUser_chat(false) is called.
     */
    private boolean user_chat = true;

    /**
     * Held only in memory; its accessors are isSeletor and setSeletor, without the field's own is
     * prefix repeated.
     */
    private boolean isSeletor;

    public boolean isSeletor() {
        return isSeletor;
    }

    public void setSeletor(boolean isSeletor) {
        this.isSeletor = isSeletor;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    /**
     * Getters for the is_-prefixed booleans add another is, giving names such as
     * isIs_greet_friend, while the setters keep the field name as it stands.
     */
    public boolean isIs_greet_friend() {
        return is_greet_friend;
    }

    public void setIs_greet_friend(boolean is_greet_friend) {
        this.is_greet_friend = is_greet_friend;
    }

    public boolean isIs_accept_greet() {
        return is_accept_greet;
    }

    public void setIs_accept_greet(boolean is_accept_greet) {
        this.is_accept_greet = is_accept_greet;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreated_at_text() {
        return created_at_text;
    }

    public void setCreated_at_text(String created_at_text) {
        this.created_at_text = created_at_text;
    }

    public long getLast_message_time() {
        return last_message_time;
    }

    public void setLast_message_time(long last_message_time) {
        this.last_message_time = last_message_time;
    }

    public String getSegment_image_big_url() {
        return segment_image_big_url;
    }

    public void setSegment_image_big_url(String segment_image_big_url) {
        this.segment_image_big_url = segment_image_big_url;
    }

    public String getSegment_image_small_url() {
        return segment_image_small_url;
    }

    public void setSegment_image_small_url(String segment_image_small_url) {
        this.segment_image_small_url = segment_image_small_url;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDevice_model_text() {
        return device_model_text;
    }

    public void setDevice_model_text(String device_model_text) {
        this.device_model_text = device_model_text;
    }

    public boolean isIs_shield_msg() {
        return is_shield_msg;
    }

    public void setIs_shield_msg(boolean is_shield_msg) {
        this.is_shield_msg = is_shield_msg;
    }

    public boolean isIs_disturb_msg() {
        return is_disturb_msg;
    }

    public void setIs_disturb_msg(boolean is_disturb_msg) {
        this.is_disturb_msg = is_disturb_msg;
    }

    public int getTalent_status() {
        return talent_status;
    }

    public void setTalent_status(int talent_status) {
        this.talent_status = talent_status;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void setVoice_file_url(String voice_file_url) {
        this.voice_file_url = voice_file_url;
    }

    public String getVoice_file_url() {
        return voice_file_url;
    }

    public String getGroup_avatar_url() {
        return group_avatar_url;
    }

    public void setGroup_avatar_url(String group_avatar_url) {
        this.group_avatar_url = group_avatar_url;
    }

    /**
     * Plain flag with no link to group_id or group_chat_id; setting it does not change them.
     */
    public boolean isIs_member() {
        return is_member;
    }

    public void setIs_member(boolean is_member) {
        this.is_member = is_member;
    }

    /**
     * group_chat_id is an int while group_id is a String; they are stored separately and neither
     * setter updates the other.
     */
    public int getGroup_chat_id() {
        return group_chat_id;
    }

    public void setGroup_chat_id(int group_chat_id) {
        this.group_chat_id = group_chat_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getAvatar_100x100_url() {
        return avatar_100x100_url;
    }

    public void setAvatar_100x100_url(String avatar_100x100_url) {
        this.avatar_100x100_url = avatar_100x100_url;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isUser_chat() {
        return user_chat;
    }

    public void setUser_chat(boolean user_chat) {
        this.user_chat = user_chat;
    }

    /**
     * has_red_packet is an int rather than a boolean, so callers test it against a value instead
     * of reading it as a flag.
     */
    public int getHas_red_packet() {
        return has_red_packet;
    }

    public void setHas_red_packet(int has_red_packet) {
        this.has_red_packet = has_red_packet;
    }

    public String getFriend_note() {
        return friend_note;
    }

    public void setFriend_note(String friend_note) {
        this.friend_note = friend_note;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isCurrent_room_lock() {
        return current_room_lock;
    }

    public void setCurrent_room_lock(boolean current_room_lock) {
        this.current_room_lock = current_room_lock;
    }

    public String getCurrent_channel_name() {
        return current_channel_name;
    }

    public void setCurrent_channel_name(String current_channel_name) {
        this.current_channel_name = current_channel_name;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAge() {
        return age;
    }

    public String getMedal_image_url() {
        return medal_image_url;
    }

    public void setMedal_image_url(String medal_image_url) {
        this.medal_image_url = medal_image_url;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * This is the value ORMLite keys the row on; it reads 0 until setId is called, since it is not
     * generated.
     */
    public int getId() {
        return id;
    }

    /**
     * Changing the id of a stored object makes later ORMLite updates or deletes target the row
     * with the new key, not the old one.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    /**
     * avatar_url, avatar_small_url, nickname and login_name are the persisted values besides id;
     * the avatar_100x100_url field is not stored.
     */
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

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getMonologue() {
        return monologue;
    }

    public void setMonologue(String monologue) {
        this.monologue = monologue;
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

    /**
     * friend_status and friend_status_text are set independently; nothing here derives the text
     * from the int, so each must be updated on its own.
     */
    public int getFriend_status() {
        return friend_status;
    }

    public void setFriend_status(int friend_status) {
        this.friend_status = friend_status;
    }

    public String getFriend_status_text() {
        return friend_status_text;
    }

    public void setFriend_status_text(String friend_status_text) {
        this.friend_status_text = friend_status_text;
    }

    /**
     * self_introduce, monologue and description are three separate text fields; setting one leaves
     * the others unchanged.
     */
    public String getSelf_introduce() {
        return self_introduce;
    }

    public void setSelf_introduce(String self_introduce) {
        this.self_introduce = self_introduce;
    }
}
