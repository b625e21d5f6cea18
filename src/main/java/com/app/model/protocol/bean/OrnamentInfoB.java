/*
 * Read-only, Serializable record of one ornament: name, image URLs, activity text and URL, an
 * amount, day counts, purchase and wear status codes, and two boolean flags. Every field has a
 * getter only, so values keep Java defaults unless set outside this class.
 */
package com.app.model.protocol.bean;

import java.io.Serializable;

public class OrnamentInfoB implements Serializable {
    private String activity_text;
    private String activity_url;
    private int amount;
    private int buy_status;
    private int day_num;
    private String dynamic_image_url;
    private int expire_day;
    private int id;
    private String image_small_url;
    private String image_url;
    /**
     * An int code, not a boolean, like buy_status; this class gives its values no meaning.
     */
    private int is_wear;
    private String name;
    private int ornament_id;
    private String pay_type;
    /**
     * The getters for these booleans are named isIs_new and isIs_permanent, the bean naming
     * applied to fields that already begin with is_.
     */
    private boolean is_new;
    private boolean is_permanent;

    public String getActivity_text() {
        return activity_text;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public int getAmount() {
        return amount;
    }

    public int getBuy_status() {
        return buy_status;
    }

    public int getDay_num() {
        return day_num;
    }

    public String getDynamic_image_url() {
        return dynamic_image_url;
    }

    public int getExpire_day() {
        return expire_day;
    }

    public int getId() {
        return id;
    }

    public String getImage_small_url() {
        return image_small_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIs_wear() {
        return is_wear;
    }

    public String getName() {
        return name;
    }

    public int getOrnament_id() {
        return ornament_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public boolean isIs_new() {
        return is_new;
    }

    public boolean isIs_permanent() {
        return is_permanent;
    }
}
