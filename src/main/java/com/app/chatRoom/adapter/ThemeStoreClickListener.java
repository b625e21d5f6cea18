/*
 * Toggles a store theme's selection on ThemePresenter. Clicking the selected theme sets the id to
 * 0, and clicking any other sets it to that theme's id. For example, with 5 selected, clicking 5
 * gives 0 and clicking 7 gives 7. Cells whose id is 0 do nothing.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.ThemeB;

class ThemeStoreClickListener implements View.OnClickListener {
    final ThemeStoreAdapter adapter;
    final int position;
    final ThemeB theme;

    ThemeStoreClickListener(ThemeStoreAdapter adapter, int position, ThemeB theme) {
        this.adapter = adapter;
        this.position = position;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        if (adapter.controller.getThemes().get(position).getId() != 0) {
            if(adapter.controller.getSelectedThemeId() == theme.getId()){
                adapter.controller.setSelectedThemeId(0);
            }else {
                adapter.controller.setSelectedThemeId(theme.getId());
            }
            adapter.notifyDataSetChanged();
        }
    }
}
