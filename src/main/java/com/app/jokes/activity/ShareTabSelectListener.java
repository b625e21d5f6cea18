/*
 * Counterpart of SharePageChangeListener: selecting a tab moves the ViewPager to the page at the
 * same index, and reselecting a tab does nothing.
 */
package com.app.jokes.activity;

import com.flyco.tablayout.listener.OnTabSelectListener;

class ShareTabSelectListener implements OnTabSelectListener {
    final ShareInfoActivity activity;

    ShareTabSelectListener(ShareInfoActivity shareInfoActivity) {
        this.activity = shareInfoActivity;
    }

    @Override
    public void onTabSelect(int position) {
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }
}
