/*
 * Holds one gift item: ids, name, image and SVGA animation URLs, price and counts, pay type, and
 * ownership flags such as expiry and permanence. Most fields are read-only. Gift type, give count,
 * small image and buy status have setters, and amount_text and isCheck are public for direct
 * writes. The class is Serializable, and every field is a primitive or String, so the whole object
 * serializes.
 */
package com.app.model.protocol.bean;

import java.io.Serializable;

public class GiftB implements Serializable {
    /**
     * Constant for the render_type value "svga"; nothing in this class compares against it.
     */
    public static final String RENDER_TYPE_SVGA = "svga";

    private int amount;
    private int expire_day;
    private int gift_id;
    private String gift_type;
    private int give_count;
    private int id;
    private String image_big_url;
    private String image_small_url;
    private String image_url;
    private String name;
    private int num;
    private int number;
    private String pay_type;
    private String render_type;
    private String svga_image_name;
    private String svga_image_url;
    private boolean buy_status;
    private boolean is_expired;
    private boolean is_new;
    private boolean is_permanent;
    public String amount_text;
    /**
     * isCheck is a public flag with no accessor and defaults to false.
     */
    public boolean isCheck;

    public int getAmount() {
        return amount;
    }

    public int getExpire_day() {
        return expire_day;
    }

    public int getGift_id() {
        return gift_id;
    }

    public String getGift_type() {
        return gift_type;
    }

    public void setGift_type(String gift_type) {
        this.gift_type = gift_type;
    }

    public int getGive_count() {
        return give_count;
    }

    public void setGive_count(int give_count) {
        this.give_count = give_count;
    }

    public int getId() {
        return id;
    }

    public String getImage_big_url() {
        return image_big_url;
    }

    public String getImage_small_url() {
        return image_small_url;
    }

    public void setImage_small_url(String image_small_url) {
        this.image_small_url = image_small_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getNumber() {
        return number;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getRender_type() {
        return render_type;
    }

    public String getSvga_image_name() {
        return svga_image_name;
    }

    public String getSvga_image_url() {
        return svga_image_url;
    }

    public boolean isBuy_status() {
        return buy_status;
    }

    public void setBuy_status(boolean buy_status) {
        this.buy_status = buy_status;
    }

    public boolean isIs_expired() {
        return is_expired;
    }

    public boolean isIs_new() {
        return is_new;
    }

    public boolean isIs_permanent() {
        return is_permanent;
    }

    /**
     * Null-safe and case-sensitive: returns true only when pay_type is exactly "gold", so null or
     * "Gold" give false.
     */
    public boolean isGold() {
        return "gold".equals(pay_type);
    }
}
