/*
 * Keeps LFRecyclerView's refreshThreshold equal to the header content's laid-out height, rechecked
 * on every global layout pass.
 */
package com.app.yuewangame.widget.recycler;

import android.view.ViewTreeObserver;

/**
 * Takes the header content's height as the pull distance needed to start a refresh, once laid out.
 */
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LFRecyclerView recyclerView;

    HeaderLayoutListener(LFRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onGlobalLayout() {
        // A zero height, as before the first layout, leaves the earlier threshold in place.
        if (recyclerView.headerContent != null && recyclerView.headerContent.getHeight() > 0) {
            recyclerView.refreshThreshold = recyclerView.headerContent.getHeight();
        }
    }
}
