/*
 * Moves the pager on a tab tap, and the page change then makes PageChangeListener set the same tab
 * again. Reselecting a tab does nothing.
 */
package com.app.jokes.fragment;

import com.flyco.tablayout.listener.OnTabSelectListener;

class TabSelectListener implements OnTabSelectListener {
    final JokesMainFragment fragment;

    TabSelectListener(JokesMainFragment jokesMainFragment) {
        this.fragment = jokesMainFragment;
    }

    @Override
    public void onTabSelect(int i) {
        fragment.viewPager.setCurrentItem(i);
    }

    @Override
    public void onTabReselect(int i) {
    }
}
