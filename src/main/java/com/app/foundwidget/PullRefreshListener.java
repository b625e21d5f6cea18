/*
 * Reloads the discover menu through the fragment's presenter when the scroll view is pulled down;
 * pulling up is accepted but does nothing.
 */
package com.app.foundwidget;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final FindFragment fragment;

    PullRefreshListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.fragment.presenter.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }
}
