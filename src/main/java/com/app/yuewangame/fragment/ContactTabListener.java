/*
 * Mirrors ContactPageListener in the other direction, moving ContactFragment's ViewPager to
 * whichever tab was tapped.
 */
package com.app.yuewangame.fragment;

import com.app.util.Logger;
import com.flyco.tablayout.listener.OnTabSelectListener;

class ContactTabListener implements OnTabSelectListener {
    final ContactFragment fragment;

    ContactTabListener(ContactFragment contactFragment) {
        fragment = contactFragment;
    }

    @Override
    public void onTabSelect(int position) {
        Logger.debug("XX", "联系人:" + position);
        fragment.viewPager.setCurrentItem(position);
        // Selecting position 3, the fourth tab, also hides that tab's message badge.
        if (position == 3) {
            fragment.tabLayout.hideMsg(3);
        }
    }

    @Override
    public void onTabReselect(int position) {
    }
}
