/*
 * A car gift a user holds: its id, name, amount, images, pay and render types, status, and svga
 * image name and URL. Its lifetime is given both as expire_day and as is_permanent. The class does
 * not relate the two; each getter returns its field as it was set.
 */
package com.app.model.protocol.bean;

public class UserCarGift {
    private int amount;
    private int expire_day;
    private int gift_id;
    private String image_small_url;
    private String image_url;
    private String name;
    private String pay_type;
    private String render_type;
    private int status;
    private String svga_image_name;
    private String svga_image_url;
    private boolean is_permanent;

    public int getAmount() {
        return amount;
    }

    public int getExpire_day() {
        return expire_day;
    }

    public int getGift_id() {
        return gift_id;
    }

    public String getImage_small_url() {
        return image_small_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getRender_type() {
        return render_type;
    }

    public int getStatus() {
        return status;
    }

    public String getSvga_image_name() {
        return svga_image_name;
    }

    public String getSvga_image_url() {
        return svga_image_url;
    }

    public boolean isIs_permanent() {
        return is_permanent;
    }
}
