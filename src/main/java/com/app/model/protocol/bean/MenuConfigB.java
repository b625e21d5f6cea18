/*
 * Read-only record of a description, icon, title, url and show flag; fields keep Java defaults,
 * null or false, unless set outside this class.
 */
package com.app.model.protocol.bean;

public class MenuConfigB {
    private String description;
    private String icon;
    private String title;
    private String url;
    private boolean show;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShow() {
        return show;
    }
}
