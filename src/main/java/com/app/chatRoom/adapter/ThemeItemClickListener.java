/*
 * Click handler for a normal theme row. A row whose name view is selected is turned off locally;
 * any other row asks the room presenter to select its theme, and ThemeSelectCallback applies the
 * result.
 */
package com.app.chatRoom.adapter;

import android.view.View;
import android.widget.TextView;

import com.app.model.protocol.bean.ThemeB;

class ThemeItemClickListener implements View.OnClickListener {
    final ThemeListAdapter owner;
    final TextView nameView;
    final ThemeB theme;

    ThemeItemClickListener(ThemeListAdapter adapter, TextView textView, ThemeB theme) {
        owner = adapter;
        nameView = textView;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        if (nameView.isSelected()) {
            // 选中，主题反选
            owner.themeController.onSelectionChanged(theme.getId(), true);
            theme.setSeletor(!theme.isSeletor());
            // Resets the shared index, so the next selection reports no previous index to
            // onIndexDeselected.
            ThemeListAdapter.selectedPosition = -1;
            owner.notifyDataSetChanged();
        } else {
            owner.themeService.sendSeatRequest(theme.getId(), theme.isSeletor(), new ThemeSelectCallback(this));
        }
    }
}
