/*
 * Keeps the group application tab bar in step with the pager: each newly selected page selects the
 * tab at the same index.
 */
package com.app.yuewangame;

/**
 * Page change listener for group applications
 */
class GroupApplyPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final GroupApplyActivity activity;

    GroupApplyPageChangeListener(GroupApplyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Together with GroupApplyTabSelectListener this syncs both ways. Tab and page indices
        // must line up one to one.
        activity.tabLayout.setCurrentTab(position);
    }
}
