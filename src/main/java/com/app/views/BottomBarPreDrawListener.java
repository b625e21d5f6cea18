/*
 * A one-shot pre-draw hook. On the first pre-draw pass it unregisters itself from the bar's tree
 * observer, then has BottomBar apply visibility with the stored animate and reveal flags.
 */
package com.app.views;

import android.view.ViewTreeObserver;

class BottomBarPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final BottomBar bottomBar;
    final boolean animate;
    final boolean reveal;

    BottomBarPreDrawListener(BottomBar bottomBar, boolean animate, boolean reveal) {
        this.bottomBar = bottomBar;
        this.animate = animate;
        this.reveal = reveal;
    }

    @Override
    public boolean onPreDraw() {
        ViewTreeObserver observer = bottomBar.getViewTreeObserver();
        // Removing a listener from a dead observer throws, so this check guards it.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
        bottomBar.applyVisibility(animate, reveal, true);
        return true;
    }
}
