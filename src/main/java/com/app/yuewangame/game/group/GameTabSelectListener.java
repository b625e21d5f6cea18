/*
 * Moves the pager when the user picks a tab in the strip.
 */
package com.app.yuewangame.game.group;

import com.flyco.tablayout.listener.OnTabSelectListener;

class GameTabSelectListener implements OnTabSelectListener{
    final GameGroupFragment fragment;

    GameTabSelectListener(GameGroupFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int position) {
        // The pager moves only when its item differs from the strip's current tab; when both
        // already agree, as after GamePageChangeListener sets the tab, nothing happens.
        if (fragment.pager.getCurrentItem() != fragment.tabLayout.getCurrentTab()){
            fragment.pager.setCurrentItem(position);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }
}
