/*
 * Fills each new row's SwipeMenu once; items added after that are never shown.
 */
package com.app.chatRoom.views;

/**
 * 为列表的每一行创建左滑菜单
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
