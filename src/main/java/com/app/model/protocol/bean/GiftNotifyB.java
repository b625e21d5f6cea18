/*
 * Holds one gift event: sender and receiver, gift images, SVGA and music, counts and a
 * continuation range, room, timing and display positions. Most fields have getters and setters.
 * Because it extends BaseProtocol, it also carries the base response fields. Its compareTo orders
 * events by total_amount from largest to smallest, so sorting a list of them puts the costliest
 * event first. Several fields are setter-only, and two position fields are public, so direct
 * writes and setters reach the same storage.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class GiftNotifyB extends BaseProtocol implements Comparable<GiftNotifyB> {
    private int amount;
    private int charm_value;
    /**
     * continue_start_num and continue_end_num are a pair with setters, so a caller can rewrite
     * both ends on an existing object; nothing here checks that the start is not above the end.
     */
    private int continue_end_num;
    private int continue_start_num;
    /**
     * created_at, expire_time and timer are long, unlike the int counters, so they can hold values
     * beyond the int range.
     */
    private long created_at;
    private long expire_time;
    private String gift_effect_image_url;
    private int gift_num;
    /**
     * gift_type here is an int, while GiftB stores gift_type as a String, so copying between the
     * two needs a conversion.
     */
    private int gift_type;
    private int id;
    private String image_small_url;
    private String image_url;
    private int ion_effects_num;
    private String ion_effects_position;
    /**
     * key and replace_key are separate strings with their own setters; nothing here links them.
     */
    private String key;
    private List<String> list_receiver;
    private String music_url;
    private String name;
    private String notice_content;
    private int num;
    private String pay_type;
    private int receiver_id;
    private String receiver_nickname;
    private String render_type;
    private String replace_key;
    private int room_id;
    private String sender_avatar_small_url;
    private int sender_id;
    private String sender_nickname;
    private int show_ion_effects;
    private String svga_image_name;
    private String svga_image_url;
    private long timer;
    /**
     * total_amount is the only value compareTo reads, so changing it after insertion into a sorted
     * structure leaves that structure out of order.
     */
    private int total_amount;
    private String type;
    private String user_avatar_small_url;
    private int user_id;
    private String user_nickname;
    /**
     * allSeat, same_room and currentStart are plain booleans that stay false until set.
     */
    private boolean allSeat;
    private boolean same_room;
    private boolean currentStart;
    private int hitCombo;
    private String image_big_url;
    private int jumpCombo;
    /**
     * receive_position and send_position are public and also have setters. Either path writes the
     * same field, and there are no getters, so readers access the fields directly.
     */
    public int receive_position;
    public int send_position;
    private int show_rank;

    public int getAmount() {
        return amount;
    }

    public int getCharm_value() {
        return charm_value;
    }

    public int getContinue_end_num() {
        return continue_end_num;
    }

    public void setContinue_end_num(int continue_end_num) {
        this.continue_end_num = continue_end_num;
    }

    public int getContinue_start_num() {
        return continue_start_num;
    }

    public void setContinue_start_num(int continue_start_num) {
        this.continue_start_num = continue_start_num;
    }

    public long getCreated_at() {
        return created_at;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public String getGift_effect_image_url() {
        return gift_effect_image_url;
    }

    public void setGift_effect_image_url(String gift_effect_image_url) {
        this.gift_effect_image_url = gift_effect_image_url;
    }

    public int getGift_num() {
        return gift_num;
    }

    public int getGift_type() {
        return gift_type;
    }

    public void setGift_type(int gift_type) {
        this.gift_type = gift_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage_small_url() {
        return image_small_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getIon_effects_num() {
        return ion_effects_num;
    }

    public String getIon_effects_position() {
        return ion_effects_position;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<String> getList_receiver() {
        return list_receiver;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later edits to that list show through
     * getList_receiver().
     */
    public void setList_receiver(List<String> list_receiver) {
        this.list_receiver = list_receiver;
    }

    public String getMusic_url() {
        return music_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotice_content() {
        return notice_content;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public int getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(int receiver_id) {
        this.receiver_id = receiver_id;
    }

    public String getReceiver_nickname() {
        return receiver_nickname;
    }

    public void setReceiver_nickname(String receiver_nickname) {
        this.receiver_nickname = receiver_nickname;
    }

    public String getRender_type() {
        return render_type;
    }

    public void setRender_type(String render_type) {
        this.render_type = render_type;
    }

    public String getReplace_key() {
        return replace_key;
    }

    public void setReplace_key(String replace_key) {
        this.replace_key = replace_key;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getSender_avatar_small_url() {
        return sender_avatar_small_url;
    }

    public void setSender_avatar_small_url(String sender_avatar_small_url) {
        this.sender_avatar_small_url = sender_avatar_small_url;
    }

    public int getSender_id() {
        return sender_id;
    }

    public void setSender_id(int sender_id) {
        this.sender_id = sender_id;
    }

    public String getSender_nickname() {
        return sender_nickname;
    }

    public void setSender_nickname(String sender_nickname) {
        this.sender_nickname = sender_nickname;
    }

    public int getShow_ion_effects() {
        return show_ion_effects;
    }

    public String getSvga_image_name() {
        return svga_image_name;
    }

    public void setSvga_image_name(String svga_image_name) {
        this.svga_image_name = svga_image_name;
    }

    public String getSvga_image_url() {
        return svga_image_url;
    }

    public void setSvga_image_url(String svga_image_url) {
        this.svga_image_url = svga_image_url;
    }

    public long getTimer() {
        return timer;
    }

    /**
     * timer is a plain stored value; nothing in this class counts it down or compares it with
     * expire_time.
     */
    public void setTimer(long timer) {
        this.timer = timer;
    }

    public int getTotal_amount() {
        return total_amount;
    }

    /**
     * Changing total_amount moves this object's sort position, so remove it from any sorted
     * collection before calling this and reinsert it afterwards.
     */
    public void setTotal_amount(int total_amount) {
        this.total_amount = total_amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_avatar_small_url() {
        return user_avatar_small_url;
    }

    public void setUser_avatar_small_url(String user_avatar_small_url) {
        this.user_avatar_small_url = user_avatar_small_url;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public boolean isAllSeat() {
        return allSeat;
    }

    public void setAllSeat(boolean allSeat) {
        this.allSeat = allSeat;
    }

    public boolean isSame_room() {
        return same_room;
    }

    public void setSame_room(boolean same_room) {
        this.same_room = same_room;
    }

    public void setCurrentStart(boolean currentStart) {
        this.currentStart = currentStart;
    }

    /**
     * hitCombo is stored as given, with no bounds check; jumpCombo below behaves the same way.
     */
    public void setHitCombo(int hitCombo) {
        this.hitCombo = hitCombo;
    }

    public void setImage_big_url(String image_big_url) {
        this.image_big_url = image_big_url;
    }

    public void setJumpCombo(int jumpCombo) {
        this.jumpCombo = jumpCombo;
    }

    public void setReceive_position(int receive_position) {
        this.receive_position = receive_position;
    }

    public void setSend_position(int send_position) {
        this.send_position = send_position;
    }

    /**
     * show_rank is written only through this setter; this class has no getter for it.
     */
    public void setShow_rank(int show_rank) {
        this.show_rank = show_rank;
    }

    /**
     * Returns another.total_amount minus this total_amount, giving descending order. For example,
     * this total 50 against another total 200 gives 150, a positive result, so this sorts after
     * the other. Equal totals give 0 and keep their relative order under a stable sort such as
     * Collections.sort. A TreeSet would keep only one of two events with equal totals, even if
     * their other fields differ.
     */
    @Override
    public int compareTo(GiftNotifyB another) {
        return another.total_amount - total_amount;
    }
}
