/*
 * Tab listener for group applications. Selecting a tab logs its index and moves the view pager to
 * the page at the same index. Reselecting a tab does nothing.
 */
package com.app.yuewangame;

import com.app.util.Logger;

/**
 * Tab select listener for group applications
 */
class GroupApplyTabSelectListener implements com.flyco.tablayout.listener.OnTabSelectListener {
    final GroupApplyActivity activity;

    GroupApplyTabSelectListener(GroupApplyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int position) {
        Logger.debug("XX", "联系人:" + position);
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
    }
}
