package com.app.yuewangame.fragment;

import com.app.util.Logger;
import com.flyco.tablayout.a.b_2;

class ContactTabListener implements b_2 {
    final ContactFragment fragment;

    ContactTabListener(ContactFragment contactFragment) {
        fragment = contactFragment;
    }

    @Override
    public void a(int position) {
        Logger.debug("XX", "联系人:" + position);
        fragment.viewPager.setCurrentItem(position);
        // Tab 3 gets the same i(3) call onEventBus makes when there are no new followers.
        if (position == 3) {
            fragment.tabLayout.i(3);
        }
    }

    @Override
    public void b(int position) {
    }
}
