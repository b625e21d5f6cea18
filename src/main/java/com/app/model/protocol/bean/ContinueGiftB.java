/*
 * Holds a mutable description of a gift send: the gift id, a count, a pay type and a list of uid
 * strings, each with a getter and a setter.
 */
package com.app.model.protocol.bean;

import java.util.List;

public class ContinueGiftB {
    private int gift_id;
    private int nums;
    private String pay_type;
    private List<String> uids;

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public List<String> getUids() {
        return uids;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list change this object.
     */
    public void setUids(List<String> uids) {
        this.uids = uids;
    }
}
