/*
 * Names one menu with its url and a list of SubMenusB children, returned as the same list object
 * without copying.
 */
package com.app.model.protocol.bean;

import java.util.List;

public class MenusB {
    private String name;
    private List<SubMenusB> sub_menus;
    private String url;

    public String getName() {
        return name;
    }

    public List<SubMenusB> getSub_menus() {
        return sub_menus;
    }

    public String getUrl() {
        return url;
    }
}
