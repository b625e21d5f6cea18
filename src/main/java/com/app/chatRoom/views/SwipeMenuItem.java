/*
 * Plain settable holder for one swipe-menu button's title, icon, background, title color and size,
 * dimensions and a menu type; the resource-id overloads resolve strings and drawables through the
 * stored context.
 */
package com.app.chatRoom.views;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 列表左/右滑菜单的布局
 */
public class SwipeMenuItem {

    private Context context;
    private String title;
    private Drawable icon;
    private Drawable background;
    private int titleColor;
    private int titleSize;
    /**
     * width, height, titleColor, titleSize and menuType stay 0 until set.
     */
    private int width;
    private int height;

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    /**
     * Free integer tag; nothing here interprets it.
     */
    private int menuType;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }
    /**
     * Get min width for this item.
     *
     * @return int in pixel.
     */
    public int getWidth() {
        return width;
    }
    /**
     * Get min height for this item.
     *
     * @return int in pixel.
     */
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
    /**
     * Set min width for this item.
     *
     * @param width int in pixel.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * null is accepted and stored as-is.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle(int resId) {
        // The string is resolved once, when called, so a later configuration change does not
        // update the stored title.
        setTitle(context.getString(resId));
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
    public void setIcon(int resId) {
        // Loaded once via the stored context; the resource id itself is not kept.
        this.icon = context.getResources().getDrawable(resId);
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setBackground(int resId) {
        this.background = context.getResources().getDrawable(resId);
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    /**
     * Size in sp.
     */
    public void setTitleSize(int titleSize) {
        // Stored unconverted; the value stays in sp.
        this.titleSize = titleSize;
    }

}
