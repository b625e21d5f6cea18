/*
 * Turns the pull-to-refresh list's gestures into calls on the owning fragment's presenter: pulling
 * down calls refresh and pulling up calls loadMore.
 */
package com.app.yuewangame.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GroupApplyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GroupApplyFragment2 owner;

    GroupApplyRefreshListener(GroupApplyFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.presenter.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        owner.presenter.loadMore();


    }
}
