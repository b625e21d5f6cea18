/*
 * Handles a tap on one tab of the bar. A tap on the selected tab only calls onTabReselected. Any
 * other tap deselects the old tab, selects this one and stores its position in selectedIndex, then
 * calls onTabSelected and after it onTabChanged with the old and new positions.
 */
package com.app.views;

import android.view.View;

/**
 * A tap on a bottom tab: selects it, or reports a reselect when it is already selected.
 */
class TabClickListener implements View.OnClickListener {
    final BottomBar bar;
    final BottomTabItem tab;

    TabClickListener(BottomBar bar, BottomTabItem tab) {
        this.bar = bar;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        int position = tab.getPosition();
        int oldPosition = bar.selectedIndex;
        if (position == oldPosition) {
            if (bar.tabSelectedListener != null) {
                bar.tabSelectedListener.onTabReselected(position);
            }
            return;
        }
        bar.tabs.get(oldPosition).setSelected(false);
        tab.setSelected(true);
        bar.selectedIndex = position;
        if (bar.tabSelectedListener != null) {
            bar.tabSelectedListener.onTabSelected(position);
            bar.tabSelectedListener.onTabChanged(oldPosition, position);
        }
    }
}
