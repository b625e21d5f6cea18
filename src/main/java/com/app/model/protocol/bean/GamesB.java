/*
 * Holds one game's id, name, description and icons at two sizes. Every field except desc has a
 * setter, so callers can build or adjust entries in code while the description stays as received.
 */
package com.app.model.protocol.bean;

public class GamesB {
    private String desc;
    private String icon_small_url;
    private String icon_url;
    private int id;
    private String name;

    public String getDesc() {
        return desc;
    }

    public String getIcon_small_url() {
        return icon_small_url;
    }

    public void setIcon_small_url(String icon_small_url) {
        this.icon_small_url = icon_small_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
