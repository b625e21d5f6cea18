/*
 * Pull-to-refresh handler for HotRoomFragment's room list. A pull-down calls adapter.beginRefresh,
 * the same call used for the first load and onEmpty, and a pull-up calls endRefresh.
 */
package com.app.yuewangame.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

//刷新instance
class RoomListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        parent.adapter.beginRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        parent.adapter.endRefresh();
    }

    final HotRoomFragment parent;

    RoomListRefreshListener(HotRoomFragment hotRoomFragment) {
        parent = hotRoomFragment;
    }
}
