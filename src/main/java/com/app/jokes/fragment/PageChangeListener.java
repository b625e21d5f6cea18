package com.app.jokes.fragment;

import android.support.v4.view.ViewPager;

import com.app.utils.CommonUtils;

/**
 * Keeps the tab strip in step with the pager and refreshes pages whose data is stale.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final JokesMainFragment fragment;

    PageChangeListener(JokesMainFragment jokesMainFragment) {
        this.fragment = jokesMainFragment;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        fragment.tabLayout.setCurrentTab(i);
        String str = fragment.types[i];
        // The first visit to a type only records the time. A later visit refreshes once 120000 ms
        // (2 minutes) have passed since the recorded time.
        if (!fragment.lastRefreshTimes.containsKey(str)) {
            fragment.lastRefreshTimes.put(str, CommonUtils.currentTimeMillis());
        } else if (CommonUtils.isExpired(120000L, ((Long) fragment.lastRefreshTimes.get(str)).longValue())) {
            fragment.refreshFragment(str);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
