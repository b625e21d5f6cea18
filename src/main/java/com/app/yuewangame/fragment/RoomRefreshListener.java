/*
 * Passes pull gestures on the room search list to RoomSearchFragment's roomAdapter: a pull-down
 * calls beginRefresh and a pull-up calls endRefresh. The adapter is created in onActivityCreated
 * before bindListeners registers this listener.
 */
package com.app.yuewangame.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RoomRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final RoomSearchFragment fragment;

    RoomRefreshListener(RoomSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.roomAdapter.beginRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.roomAdapter.endRefresh();
    }
}
