/*
 * Holds one read-only draw entry: a gift's small image and name, the total gift count, and a user
 * id already masked as a String.
 */
package com.app.model.protocol.bean;

public class DrawV3HistoriesB {
    private String gift_image_small_url;
    private String gift_name;
    private int total_gift_num;
    private String user_masked_uid;

    public String getGift_image_small_url() {
        return gift_image_small_url;
    }

    public String getGift_name() {
        return gift_name;
    }

    public int getTotal_gift_num() {
        return total_gift_num;
    }

    public String getUser_masked_uid() {
        return user_masked_uid;
    }
}
