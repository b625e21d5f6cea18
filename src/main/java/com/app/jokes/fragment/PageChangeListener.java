/*
 * Keeps the tab strip in step with the pager and refreshes a page that has gone stale.
 */
package com.app.jokes.fragment;

import android.support.v4.view.ViewPager;

import com.app.utils.CommonUtils;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final JokesMainFragment fragment;

    PageChangeListener(JokesMainFragment jokesMainFragment) {
        this.fragment = jokesMainFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        fragment.tabLayout.setCurrentTab(i);
        String type = fragment.types[i];
        // The first visit to a type only stores the current time. Later visits pass that stored
        // time and 120000 ms to isExpired and call refreshFragment when it returns true. The
        // stored time is not changed here.
        if (!fragment.lastRefreshTimes.containsKey(type)) {
            fragment.lastRefreshTimes.put(type, CommonUtils.currentTimeMillis());
        } else if (CommonUtils.isExpired(120000L, fragment.lastRefreshTimes.get(type).longValue())) {
            fragment.refreshFragment(type);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
