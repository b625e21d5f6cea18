/*
 * Keeps the activity's tab styling in step with the pager: each page selection passes its position
 * to updateTabStyle, while scroll progress and scroll-state changes are ignored.
 */
package com.app.yuewangame;

import android.support.v4.view.ViewPager;

class AutoPageChangeListener implements ViewPager.OnPageChangeListener {
    final AutoActivity activity;

    AutoPageChangeListener(AutoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.updateTabStyle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
