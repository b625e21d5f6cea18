/*
 * Keeps the share screen's tab strip in step with its ViewPager. When a page is selected, the tab
 * at the same index becomes current; scroll events are ignored. ShareTabSelectListener handles the
 * other direction.
 */
package com.app.jokes.activity;

import android.support.v4.view.ViewPager;

class SharePageChangeListener implements ViewPager.OnPageChangeListener {
    final ShareInfoActivity activity;

    SharePageChangeListener(ShareInfoActivity shareInfoActivity) {
        this.activity = shareInfoActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
