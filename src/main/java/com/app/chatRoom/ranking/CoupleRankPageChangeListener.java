/*
 * Links a ViewPager to CharmRankFragment2 in the same way that CharmRankPageChangeListener serves
 * CharmRankFragment. The selected page index goes unchanged to selectTab, so tab and page indices
 * must line up.
 */
package com.app.chatRoom.ranking;

import android.support.v4.view.ViewPager;

/**
 * Forwards page selection to the fragment so the tab highlight follows swipes. Scroll callbacks
 * are unused.
 */
class CoupleRankPageChangeListener implements ViewPager.OnPageChangeListener {
    final CharmRankFragment2 rankFragment;

    CoupleRankPageChangeListener(CharmRankFragment2 fragment) {
        this.rankFragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        rankFragment.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
