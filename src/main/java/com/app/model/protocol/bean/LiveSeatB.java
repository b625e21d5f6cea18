/*
 * Holds the state of one seat entry: the occupant's nickname and image URLs, status and type
 * numbers, ids, boolean flags, and integer arrays and lists. Almost every private field has a
 * getter and setter pair that reads or writes it directly with no checks. content_type, onlineNum
 * and ornament_dynamic_image_url are public and can be assigned without a method. No field depends
 * on another, so callers may set them in any order.
 */
package com.app.model.protocol.bean;

import java.util.List;

public class LiveSeatB {
    private String avatar_100x100_url;
    private String avatar_small_url;
    private String code;
    /**
     * May be null; the getter returns this same list object, so changes made through it show up in
     * this seat.
     */
    private List<Integer> colorRandomNumber;
    /**
     * Kept by reference: the setter stores the caller's array and the getter returns it without
     * copying, so writing getGameResult()[0] changes this object.
     */
    private int[] gameResult;
    /**
     * A float, so fractional values such as 1.5 are kept; it is 0.0 when never set.
     */
    private float gifDuration;
    private String gifPicUrl;
    private int id;
    /**
     * Plain int; no unit or range is checked here.
     */
    private int lastUpdateSeatTime;
    private String liveMsg;
    private String medal_image_url;
    private List<String> medal_image_urls;
    private int msgType;
    private String nickname;
    /**
     * Shared by reference like gameResult; a null array is stored as given.
     */
    private int[] randomArrays;
    private int receive_gift_uid;
    private String segment;
    private String segment_image_small_url;
    private int status;
    private int user_id;
    /**
     * These boolean flags default to false until their setters are called.
     */
    private boolean byHost;
    private boolean bySelf;
    private boolean can_play_music;
    private boolean microphone;
    private boolean musicPowerByHost;
    private boolean select;
    private int rank;
    private int room_id;
    private boolean user_chat;
    /**
     * Public fields, read and written directly without accessors.
     */
    public String content_type;
    public int onlineNum;
    public String ornament_dynamic_image_url;

    public String getAvatar_100x100_url() {
        return avatar_100x100_url;
    }

    public void setAvatar_100x100_url(String avatar_100x100_url) {
        this.avatar_100x100_url = avatar_100x100_url;
    }

    public String getAvatar_small_url() {
        return avatar_small_url;
    }

    public void setAvatar_small_url(String avatar_small_url) {
        this.avatar_small_url = avatar_small_url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Integer> getColorRandomNumber() {
        return colorRandomNumber;
    }

    public void setColorRandomNumber(List<Integer> colorRandomNumber) {
        this.colorRandomNumber = colorRandomNumber;
    }

    public int[] getGameResult() {
        return gameResult;
    }

    public void setGameResult(int[] gameResult) {
        this.gameResult = gameResult;
    }

    public float getGifDuration() {
        return gifDuration;
    }

    public void setGifDuration(float gifDuration) {
        this.gifDuration = gifDuration;
    }

    public String getGifPicUrl() {
        return gifPicUrl;
    }

    public void setGifPicUrl(String gifPicUrl) {
        this.gifPicUrl = gifPicUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLastUpdateSeatTime() {
        return lastUpdateSeatTime;
    }

    public void setLastUpdateSeatTime(int lastUpdateSeatTime) {
        this.lastUpdateSeatTime = lastUpdateSeatTime;
    }

    public String getLiveMsg() {
        return liveMsg;
    }

    public void setLiveMsg(String liveMsg) {
        this.liveMsg = liveMsg;
    }

    public String getMedal_image_url() {
        return medal_image_url;
    }

    public void setMedal_image_url(String medal_image_url) {
        this.medal_image_url = medal_image_url;
    }

    public List<String> getMedal_image_urls() {
        return medal_image_urls;
    }

    public void setMedal_image_urls(List<String> medal_image_urls) {
        this.medal_image_urls = medal_image_urls;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int[] getRandomArrays() {
        return randomArrays;
    }

    public void setRandomArrays(int[] randomArrays) {
        this.randomArrays = randomArrays;
    }

    public int getReceive_gift_uid() {
        return receive_gift_uid;
    }

    public void setReceive_gift_uid(int receive_gift_uid) {
        this.receive_gift_uid = receive_gift_uid;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String getSegment_image_small_url() {
        return segment_image_small_url;
    }

    public void setSegment_image_small_url(String segment_image_small_url) {
        this.segment_image_small_url = segment_image_small_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public boolean isByHost() {
        return byHost;
    }

    public void setByHost(boolean byHost) {
        this.byHost = byHost;
    }

    public boolean isBySelf() {
        return bySelf;
    }

    public void setBySelf(boolean bySelf) {
        this.bySelf = bySelf;
    }

    public boolean isCan_play_music() {
        return can_play_music;
    }

    public void setCan_play_music(boolean can_play_music) {
        this.can_play_music = can_play_music;
    }

    public boolean isMicrophone() {
        return microphone;
    }

    public void setMicrophone(boolean microphone) {
        this.microphone = microphone;
    }

    public boolean isMusicPowerByHost() {
        return musicPowerByHost;
    }

    public void setMusicPowerByHost(boolean musicPowerByHost) {
        this.musicPowerByHost = musicPowerByHost;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Unlike the fields above, rank, room_id and user_chat expose only setters in this class.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public void setUser_chat(boolean user_chat) {
        this.user_chat = user_chat;
    }

    /**
     * The only setter for a public field; it writes the same field that callers can also assign
     * directly.
     */
    public void setOrnament_dynamic_image_url(String ornament_dynamic_image_url) {
        this.ornament_dynamic_image_url = ornament_dynamic_image_url;
    }
}
