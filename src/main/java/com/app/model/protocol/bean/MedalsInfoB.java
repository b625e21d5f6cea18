/*
 * Read-only record of a medal's large image URL, expiry day count, name, remark and segment text;
 * it is Serializable for Java object streams.
 */
package com.app.model.protocol.bean;

import java.io.Serializable;

public class MedalsInfoB implements Serializable {
    private String big_image_url;
    /**
     * An int with no range check; it is 0 when never set.
     */
    private int expire_day;
    private String name;
    private String remark;
    private String segment_text;

    public String getBig_image_url() {
        return big_image_url;
    }

    public int getExpire_day() {
        return expire_day;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getSegment_text() {
        return segment_text;
    }
}
