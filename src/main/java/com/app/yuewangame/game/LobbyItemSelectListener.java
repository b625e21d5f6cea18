/*
 * Page-change callback for an AutoPageTimer that shows the list item at the new page index in the
 * lobby's broadcastText view.
 */
package com.app.yuewangame.game;

import com.app.utils.AutoPageTimer;

import java.util.List;

class LobbyItemSelectListener implements AutoPageTimer.PageChangeListener {
    final GameLobbyActivity activity;
    final List items;
    
    LobbyItemSelectListener(final GameLobbyActivity activity, final List list) {
        this.items = list;
        this.activity = activity;
    }
    
    @Override
    public void onPageChanged(final int n, final int n2) {
        // The item is cast to CharSequence, so the list must hold text, and n must be a valid
        // index; the second argument is not read.
        this.activity.broadcastText.setText((CharSequence)this.items.get(n));
    }
}
