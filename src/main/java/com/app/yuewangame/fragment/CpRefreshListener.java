/*
 * Maps the CP list's pull gestures onto CpFragment: pulling down calls loadData and pulling up
 * calls refreshData.
 */
package com.app.yuewangame.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CpRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CpFragment fragment;

    CpRefreshListener(CpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        fragment.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        fragment.refreshData();
    }
}
