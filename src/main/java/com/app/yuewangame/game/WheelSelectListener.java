package com.app.yuewangame.game;

import com.app.utils.AutoPageTimer;

import java.util.List;

/**
 * Page-change callback for an AutoPageTimer on the game details screen that puts the item at the
 * new page index into broadcastText.
 */
class WheelSelectListener implements AutoPageTimer.PageChangeListener {
    final GameDetailsActivity activity;
    final List items;
    
    WheelSelectListener(final GameDetailsActivity gameDetailsActivity, final List list) {
        this.activity = gameDetailsActivity;
        this.items = list;
    }
    
    @Override
    public void onPageChanged(final int n, final int n2) {
        // The item is cast to CharSequence, so the list must hold text and n must be in range; the
        // second argument is not read.
        this.activity.broadcastText.setText((CharSequence)this.items.get(n));
    }
}
