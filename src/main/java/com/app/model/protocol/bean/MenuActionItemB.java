/*
 * Describes one menu item: icon, title, url and a show flag through getters, plus public action,
 * menuType, select and type fields changed directly.
 */
package com.app.model.protocol.bean;

public class MenuActionItemB {
    private String icon;
    private String title;
    private String url;
    /**
     * isShow reports false unless this field is set true outside the class.
     */
    private boolean show;
    public String action;
    public int menuType;
    public boolean select;
    public String type;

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
