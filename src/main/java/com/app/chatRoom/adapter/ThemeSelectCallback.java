/*
 * Applies the room presenter's reply to a normal theme request. It reports the previous selection
 * index, records this adapter's index and toggles the clicked theme. It then sends the theme's
 * background URL when it became selected, clears every other selected theme and redraws.
 */
package com.app.chatRoom.adapter;

import com.app.controller.DataCallback;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.bean.ThemeB;

class ThemeSelectCallback extends DataCallback {
    final ThemeItemClickListener holder;

    ThemeSelectCallback(ThemeItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void dataCallback(Object object) {
        handleResult((CommomsResultP) object);
    }

    /**
     * The reply p is not inspected, so any delivered result changes the selection. The owner's
     * listener must already be set.
     */
    public void handleResult(CommomsResultP p) {

        if (ThemeListAdapter.selectedPosition > -1) {
            holder.owner.listener.onIndexDeselected(ThemeListAdapter.selectedPosition);
        }
        ThemeListAdapter.selectedPosition = holder.owner.index;
        holder.theme.setSeletor(!holder.theme.isSeletor());
        if (holder.theme.isSeletor()) {
            holder.owner.listener.onBackgroundChanged(holder.theme.getTheme_image_url());
        }
        for (ThemeB tb : holder.owner.themes ){
            if ((tb.isSeletor()) && (tb != holder.theme)) {
                tb.setSeletor(false);
            }
        }
        holder.owner.notifyDataSetChanged();

    }
}
