/*
 * Holds a room notice with a room id, a URL and a show flag. All fields are primitives or Strings,
 * so Java serialization covers them.
 */
package com.app.model.protocol.bean;

import java.io.Serializable;

public class CpMessageB implements Serializable {
    private int room_id;
    private String url;
    private boolean is_show_cp_notice;

    public int getRoom_id() {
        return room_id;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIs_show_cp_notice() {
        return is_show_cp_notice;
    }
}
