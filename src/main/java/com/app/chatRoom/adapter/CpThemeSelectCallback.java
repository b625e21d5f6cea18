/*
 * Applies the result of a cp-mode theme request to the list. It tells the listener which adapter
 * index lost the selection, stores this adapter's index in the static
 * ThemeListAdapter.selectedPosition, toggles the clicked theme and clears every other selected
 * theme, so at most one stays on.
 */
package com.app.chatRoom.adapter;

import com.app.controller.DataCallback;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.bean.ThemeB;

class CpThemeSelectCallback extends DataCallback {
    final CpThemeClickListener clickHolder;

    CpThemeSelectCallback(CpThemeClickListener clickHolder) {
        this.clickHolder = clickHolder;
    }

    @Override
    public void dataCallback(Object object) {
        handleResult((CommomsResultP) object);
    }

    /**
     * The result p is never read, so the toggle runs on any delivered result. The adapter's
     * listener must be set beforehand, because it is called without a null check.
     */
    public void handleResult(CommomsResultP p) {

        if (ThemeListAdapter.selectedPosition > -1) {
            clickHolder.adapter.listener.onIndexDeselected(ThemeListAdapter.selectedPosition);
        }
        ThemeListAdapter.selectedPosition = clickHolder.adapter.index;
        clickHolder.theme.setSeletor(!clickHolder.theme.isSeletor());
        if (clickHolder.theme.isSeletor()) {
            clickHolder.adapter.listener.onBackgroundChanged(clickHolder.theme.getTheme_image_url());
        }
        for (ThemeB tb : clickHolder.adapter.themes ){
            if ((tb.isSeletor()) && (tb != clickHolder.theme)) {
                tb.setSeletor(false);
            }
        }
        clickHolder.adapter.notifyDataSetChanged();
    }
}
