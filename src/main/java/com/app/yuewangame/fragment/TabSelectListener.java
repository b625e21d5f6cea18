/*
 * Moves MessageFragment's pager when a tab is tapped. That page change then triggers
 * PageChangeListener, which also clears the tab's dot.
 */
package com.app.yuewangame.fragment;

class TabSelectListener implements com.flyco.tablayout.listener.OnTabSelectListener {
    @Override
    public void onTabSelect(int position) {
        parent.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    final MessageFragment parent;

    TabSelectListener(MessageFragment messageFragment) {
        parent = messageFragment;
    }
}
