/*
 * Holds the ordered menu items of one swipe menu, plus a view type tag and the context they were
 * built with.
 */
package com.app.chatRoom.views;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表左/右滑菜单
 */
public class SwipeMenu {

    private Context context;
    private List<SwipeMenuItem> menuItems;
    private int viewType;

    public SwipeMenu(Context context) {
        this.context = context;
        menuItems = new ArrayList<SwipeMenuItem>();
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem menuItem) {
        menuItems.add(menuItem);
    }

    /**
     * Removes the first equal item; absent items are ignored.
     */
    public void removeMenuItem(SwipeMenuItem menu) {
        menuItems.remove(menu);
    }

    /**
     * 获取菜单条目
     */
    public List<SwipeMenuItem> getMenuItems() {
        // Returns the live list, so changes by the caller alter this menu.
        return menuItems;
    }

    public SwipeMenuItem getMenuItem(int index) {
        // Throws IndexOutOfBoundsException outside 0..size-1.
        return menuItems.get(index);
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
