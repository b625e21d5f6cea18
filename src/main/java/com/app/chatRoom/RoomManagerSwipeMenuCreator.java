/*
 * Builds the single swipe action added to each manager row: a remove item 90 dp wide on a pink
 * background, with a white title of size 16.
 */
package com.app.chatRoom;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.app.chatRoom.views.SwipeMenu;
import com.app.chatRoom.views.SwipeMenuItem;
import com.app.chatRoom.views.SwipeMenuCreator;

class RoomManagerSwipeMenuCreator implements SwipeMenuCreator {

    final RoomManagerActivity activity;

    RoomManagerSwipeMenuCreator(RoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.parseColor("#F45189")));
        // dipToPx converts 90 dp to pixels for the current screen density.
        deleteItem.setWidth(activity.dipToPx(90));
        deleteItem.setTitle("移除");
        deleteItem.setTitleSize(16);
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        deleteItem.setTitleColor(-1);

        menu.addMenuItem(deleteItem);
    }
}
