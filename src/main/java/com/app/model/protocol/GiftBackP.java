/*
 * Holds a decoded reply about a gift: balances, payment details, a notification payload and
 * counts, all behind plain getters and setters. Its pay_url accessors override the superclass ones
 * so they act on this class's own field. No method derives anything; each getter returns exactly
 * what its setter stored, with unset ints reading 0 and strings null.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.GiftNotifyB;

public class GiftBackP extends BaseProtocol {

    private int gold;

    private int diamond;

    private String pay_url;
    private String gift_effect_image_url;
    /**
     * Free text; nothing here checks its value.
     */
    private String pay_type;

    private int continue_num;

    private String model;

    private String action;

    private String notify_type;

    private int timestamp;

    private int total_amount;

    /**
     * The explicit 0 matches Java's int default, so an absent value and a stated 0 look the same
     * to getNot_signalling_notify.
     */
    private int not_signalling_notify=0;

    /**
     * The nested payload object, null until setData stores one.
     */
    private GiftNotifyB data;

    public void setContinue_num(int continue_num) {
        this.continue_num = continue_num;
    }

    public int getContinue_num() {
        return continue_num;
    }

    /**
     * Because of this override, code holding the object as its superclass type still reads pay_url
     * from this class's field.
     */
    @Override
    public String getPay_url() {
        return pay_url;
    }

    @Override
    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public void setGift_effect_image_url(String gift_effect_image_url) {
        this.gift_effect_image_url = gift_effect_image_url;
    }

    public String getGift_effect_image_url() {
        return gift_effect_image_url;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setNotify_type(String notify_type) {
        this.notify_type = notify_type;
    }

    public String getNotify_type() {
        return notify_type;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setData(GiftNotifyB data) {
        this.data = data;
    }

    public GiftNotifyB getData() {
        return data;
    }

    public int getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(int total_amount) {
        this.total_amount = total_amount;
    }

    public int getNot_signalling_notify() {
        return not_signalling_notify;
    }

    public void setNot_signalling_notify(int not_signalling_notify) {
        this.not_signalling_notify = not_signalling_notify;
    }
}
