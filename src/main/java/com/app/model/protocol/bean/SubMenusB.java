/*
 * Read-only pair of a submenu's name and URL, with getters only.
 */
package com.app.model.protocol.bean;

public class SubMenusB {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
