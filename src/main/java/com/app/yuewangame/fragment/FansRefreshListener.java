/*
 * Forwards a pull-down to FansFragment.refreshData and a pull-up to loadMoreData, which the
 * fragment keeps package-private for this class.
 */
package com.app.yuewangame.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FansRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final FansFragment fragment;

    FansRefreshListener(FansFragment fansFragment) {
        fragment = fansFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.refreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadMoreData();
    }
}
