/*
 * Carries a duration, gift count and remaining time as ints, plus a gift URL.
 */
package com.app.model.protocol;

public class VideoResultP extends BaseProtocol {
    private int duration;
    private int gift_num;
    private int remain_time;
    private String gift_url;

    public int getDuration() {
        return duration;
    }

    public int getGift_num() {
        return gift_num;
    }

    public int getRemain_time() {
        return remain_time;
    }

    /**
     * gift_url can be set, but this class has no getter for it.
     */
    public void setGift_url(String gift_url) {
        this.gift_url = gift_url;
    }
}
