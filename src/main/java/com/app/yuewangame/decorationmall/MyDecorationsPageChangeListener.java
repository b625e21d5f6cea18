/*
 * Keeps MyDecorationsActivity's tab styling in step with swipes by passing each selected page
 * index to selectTab. Scroll and scroll-state callbacks are left empty.
 */
package com.app.yuewangame.decorationmall;

import android.support.v4.view.ViewPager;

class MyDecorationsPageChangeListener implements ViewPager.OnPageChangeListener {

    private final MyDecorationsActivity activity;

    public MyDecorationsPageChangeListener(MyDecorationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
