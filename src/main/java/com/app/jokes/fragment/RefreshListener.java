/*
 * Maps NewLatestFragment's pull gestures to its adapter: pulling down calls beginRefresh and
 * pulling up calls endRefresh. The list is in BOTH mode, so both gestures fire.
 */
package com.app.jokes.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final NewLatestFragment fragment;

    RefreshListener(NewLatestFragment newLatestFragment) {
        this.fragment = newLatestFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        fragment.adapter.beginRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        fragment.adapter.endRefresh();
    }
}
