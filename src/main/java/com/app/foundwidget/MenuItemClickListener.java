/*
 * Opens a menu row's URL with openWeex, reached through the presenter held by the row's
 * MenuAdapter, which attaches this listener only to rows whose URL is not empty.
 */
package com.app.foundwidget;

import android.view.View;

import com.app.model.protocol.bean.MenuConfigB;

class MenuItemClickListener implements View.OnClickListener {
    final FindFragment.MenuAdapter adapter;
    final MenuConfigB menu;

    MenuItemClickListener(FindFragment.MenuAdapter adapter, MenuConfigB menu) {
        this.adapter = adapter;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        adapter.presenter.getAppController().getEventHandler().openWeex(this.menu.getUrl());
    }
}
