/*
 * Links a ViewPager to CharmRankFragment. Each newly selected page index is passed unchanged to
 * selectTab, so tab i must correspond to page i.
 */
package com.app.chatRoom.ranking;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab highlight in step when the user swipes between pages. Only page selection is
 * handled; the scroll callbacks are left empty.
 */
class CharmRankPageChangeListener implements ViewPager.OnPageChangeListener {
    final CharmRankFragment owner;

    CharmRankPageChangeListener(CharmRankFragment owner) {
        this.owner = owner;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * This also fires when the page is changed through setCurrentItem, not only on swipes.
     */
    public void onPageSelected(int position) {
        this.owner.selectTab(position);
    }

    public void onPageScrollStateChanged(int state) {
    }
}
