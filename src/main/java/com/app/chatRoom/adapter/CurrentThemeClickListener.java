/*
 * Click handler for a CurrentThemeAdapter row; it switches the selection without any server
 * request.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.ThemeB;

class CurrentThemeClickListener implements View.OnClickListener {
    final CurrentThemeAdapter adapter;
    final ThemeB theme;

    CurrentThemeClickListener(CurrentThemeAdapter adapter, ThemeB theme) {
        this.adapter = adapter;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        // Reports the previously recorded adapter index as deselected before this adapter's index
        // replaces it.
        if (CurrentThemeAdapter.selectedPosition > -1) {
            adapter.listener.onIndexDeselected(CurrentThemeAdapter.selectedPosition);
        }
        CurrentThemeAdapter.selectedPosition = adapter.index;
        adapter.themeController.onSelectionChanged(theme.getId(), false);
        // Toggling this theme and then clearing all others keeps at most one theme selected.
        // Clicking an already selected theme turns it off and sends no background change.
        theme.setSeletor(!theme.isSeletor());
        if (theme.isSeletor()) {
            adapter.listener.onBackgroundChanged(theme.getTheme_image_url());
        }
        for (ThemeB tb : adapter.themes ){
            if ((tb.isSeletor()) && (tb != theme)) {
                tb.setSeletor(false);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
