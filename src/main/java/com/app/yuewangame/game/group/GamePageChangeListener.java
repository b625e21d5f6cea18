/*
 * Forwards pager page selection to GameGroupFragment: it records currentPage, applies the danmaku
 * tab rule, then moves the tab strip to match.
 */
package com.app.yuewangame.game.group;

import android.support.v4.view.ViewPager;

class GamePageChangeListener implements ViewPager.OnPageChangeListener{
    final GameGroupFragment fragment;

    GamePageChangeListener(GameGroupFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
        fragment.onTabChanged(position);
        // Setting the tab after a swipe keeps the strip in line with the pager.
        fragment.tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
