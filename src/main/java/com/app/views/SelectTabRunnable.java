/*
 * Clicks the bar's tab at position through performClick, which runs that tab's click listener. A
 * position past the last tab does nothing.
 */
package com.app.views;

/**
 * Selects a bottom tab as if it were tapped.
 */
class SelectTabRunnable implements Runnable {
    final BottomBar bar;
    final int position;

    SelectTabRunnable(BottomBar bar, int position) {
        this.bar = bar;
        this.position = position;
    }

    @Override
    public void run() {
        if (position < bar.tabContainer.getChildCount()) {
            bar.tabContainer.getChildAt(position).performClick();
        }
    }
}
