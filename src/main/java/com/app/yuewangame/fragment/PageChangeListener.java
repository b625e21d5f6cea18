/*
 * Keeps the tab layout in step with swipes on the message pager. The selected page's tab is
 * highlighted, and its red dot is cleared.
 */
package com.app.yuewangame.fragment;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        parent.tabLayout.setCurrentTab(position);
        // Clearing the dot here removes, for example, the contacts dot set by showCommonResult
        // once the user reaches that page.
        parent.tabLayout.hideMsg(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    final MessageFragment parent;

    PageChangeListener(MessageFragment messageFragment) {
        parent = messageFragment;
    }
}
