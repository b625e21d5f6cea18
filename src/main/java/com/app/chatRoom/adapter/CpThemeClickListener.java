/*
 * Click handler for a row in the cp-mode theme list. It sends the theme's id and current selection
 * flag to the adapter's room presenter, and CpThemeSelectCallback makes all the list updates.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.ThemeB;

class CpThemeClickListener implements View.OnClickListener {
    final ThemeListAdapter adapter;
    final ThemeB theme;

    CpThemeClickListener(ThemeListAdapter adapter, ThemeB theme) {
        this.adapter = adapter;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        adapter.themeService.sendSeatRequest(theme.getId(), theme.isSeletor(), new CpThemeSelectCallback(this));
    }
}
