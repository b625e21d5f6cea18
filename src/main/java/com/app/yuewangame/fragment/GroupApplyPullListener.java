/*
 * Connects GroupApplyFragment's pull-to-refresh list to its presenter. Pulling down calls refresh
 * and pulling up calls loadMore; results come back through the fragment's showGroupChat and
 * requestDataFinish.
 */
package com.app.yuewangame.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GroupApplyPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GroupApplyFragment outer;

    GroupApplyPullListener(GroupApplyFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        outer.presenter.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        outer.presenter.loadMore();
    }
}
