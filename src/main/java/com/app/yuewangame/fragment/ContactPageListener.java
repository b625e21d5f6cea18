/*
 * Keeps ContactFragment's tab strip in step with its ViewPager: when a page is selected, for
 * example by swiping, the tab at the same position is highlighted; scroll callbacks stay empty.
 */
package com.app.yuewangame.fragment;

import android.support.v4.view.ViewPager;

class ContactPageListener implements ViewPager.OnPageChangeListener {
    final ContactFragment fragment;

    ContactPageListener(ContactFragment contactFragment) {
        fragment = contactFragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
