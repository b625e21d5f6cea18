/*
 * Keeps the day, week and total tab buttons in step with the pager when the user swipes. Only page
 * selection is acted on, and it forwards the new position to selectTab.
 */
package com.app.chatRoom.ranking;

import android.support.v4.view.ViewPager;

class RankPageChangeListener implements ViewPager.OnPageChangeListener {
    final RankTabsFragment fragment;

    RankPageChangeListener(RankTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.selectTab(position);
    }
}
