/*
 * Describes one live room as a flat set of fields: connection keys, room identity and theme, the
 * other user, seats, managers, menu entries and per-viewer flags. Most fields are read-only
 * through getters. Only the background URLs, name, PK record, seats, sound quality, theme image
 * and guide flag have setters, so these are the only values callers can patch on an existing
 * object. Lists and arrays are returned as the stored references, so a caller's edits change this
 * object.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.GiftNotifyB;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.model.protocol.bean.MenuActionItemB;
import com.app.model.protocol.bean.RManagerB;
import com.app.model.protocol.bean.RoomListB;

import java.util.List;

public class LiveRoomInfoP extends BaseProtocol {
    private String app_id;
    private int audio_id;
    private String avatar_background_image_url;
    private String avatar_small_url;
    private String channel_key;
    private String channel_name;
    /**
     * An int rather than a boolean, so callers compare it against specific values, and an unset
     * value reads as 0.
     */
    private int hide_room_seat;
    private int id;
    private int launch_expression_price;
    private List<RManagerB> managers;
    private List<MenuActionItemB> menu_config;
    private String name;
    private String nickname;
    /**
     * Like hide_room_seat, this is an int flag whose default is 0.
     */
    private int not_signalling_notify;
    private int online_status;
    private String ornament_dynamic_image_url;
    /**
     * Typed as RoomListB's nested OtherUser, and kept alongside the separate other_user_id and
     * other_user_online_status ints.
     */
    private RoomListB.OtherUser other_user;
    private int other_user_id;
    private int other_user_online_status;
    /**
     * Same PkActionInfoP type that RoomActivitiesP carries in its own pk_history field.
     */
    private PkActionInfoP pk_history;
    private List<LiveSeatB> room_seats;
    /**
     * Returned as the stored array, with no copy made.
     */
    private int[] room_tag_ids;
    private int room_theme_id;
    private String seat_background_image_small_url;
    private String signaling_key;
    private int sound_quality;
    private String theme_image_url;
    private int theme_type;
    private String topic;
    private int type;
    /**
     * Held as a GiftNotifyB, the same element type GiftRecordP lists.
     */
    private GiftNotifyB user_car_gift;
    private int user_id;
    private int user_num;
    private int user_role;
    private boolean chat;
    /**
     * A boolean with an is_ prefix, which is why its getter is named isIs_follow.
     */
    private boolean is_follow;
    private boolean lock;
    private boolean show_draw;
    private boolean show_guide;
    private boolean user_chat;
    /**
     * Public and without accessors, unlike the other fields, so it can be read or replaced
     * directly.
     */
    public List<String> system_tips;

    public String getApp_id() {
        return app_id;
    }

    public int getAudio_id() {
        return audio_id;
    }

    public String getAvatar_background_image_url() {
        return avatar_background_image_url;
    }

    public void setAvatar_background_image_url(String avatar_background_image_url) {
        this.avatar_background_image_url = avatar_background_image_url;
    }

    /**
     * Declared among the methods but part of the same object state, and it has both a getter and a
     * setter.
     */
    private String title_background_image_url;

    public String getTitle_background_image_url() {
        return title_background_image_url;
    }

    public void setTitle_background_image_url(String title_background_image_url) {
        this.title_background_image_url = title_background_image_url;
    }

    public String getAvatar_small_url() {
        return avatar_small_url;
    }

    public String getChannel_key() {
        return channel_key;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public int getHide_room_seat() {
        return hide_room_seat;
    }

    public int getId() {
        return id;
    }

    public int getLaunch_expression_price() {
        return launch_expression_price;
    }

    public List<RManagerB> getManagers() {
        return managers;
    }

    public List<MenuActionItemB> getMenu_config() {
        return menu_config;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNot_signalling_notify() {
        return not_signalling_notify;
    }

    public int getOnline_status() {
        return online_status;
    }

    public String getOrnament_dynamic_image_url() {
        return ornament_dynamic_image_url;
    }

    public RoomListB.OtherUser getOther_user() {
        return other_user;
    }

    public int getOther_user_id() {
        return other_user_id;
    }

    public int getOther_user_online_status() {
        return other_user_online_status;
    }

    public PkActionInfoP getPk_history() {
        return pk_history;
    }

    /**
     * Replaces the PK record in place; code still holding the old PkActionInfoP keeps its own
     * reference.
     */
    public void setPk_history(PkActionInfoP pk_history) {
        this.pk_history = pk_history;
    }

    public List<LiveSeatB> getRoom_seats() {
        return room_seats;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getRoom_seats.
     */
    public void setRoom_seats(List<LiveSeatB> room_seats) {
        this.room_seats = room_seats;
    }

    public int[] getRoom_tag_ids() {
        return room_tag_ids;
    }

    public int getRoom_theme_id() {
        return room_theme_id;
    }

    public String getSeat_background_image_small_url() {
        return seat_background_image_small_url;
    }

    public String getSignaling_key() {
        return signaling_key;
    }

    public int getSound_quality() {
        return sound_quality;
    }

    /**
     * One of the few values that can be changed after the object exists.
     */
    public void setSound_quality(int sound_quality) {
        this.sound_quality = sound_quality;
    }

    public String getTheme_image_url() {
        return theme_image_url;
    }

    public void setTheme_image_url(String theme_image_url) {
        this.theme_image_url = theme_image_url;
    }

    public int getTheme_type() {
        return theme_type;
    }

    public String getTopic() {
        return topic;
    }

    public int getType() {
        return type;
    }

    public GiftNotifyB getUser_car_gift() {
        return user_car_gift;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getUser_num() {
        return user_num;
    }

    public int getUser_role() {
        return user_role;
    }

    public boolean isChat() {
        return chat;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public boolean isLock() {
        return lock;
    }

    public boolean isShow_draw() {
        return show_draw;
    }

    public boolean isShow_guide() {
        return show_guide;
    }

    /**
     * show_guide is the only boolean flag here with a setter; the others are read-only.
     */
    public void setShow_guide(boolean show_guide) {
        this.show_guide = show_guide;
    }

    public boolean isUser_chat() {
        return user_chat;
    }
}
