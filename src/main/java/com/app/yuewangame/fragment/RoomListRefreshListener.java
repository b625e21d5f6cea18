package com.app.yuewangame.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

//刷新instance
class RoomListRefreshListener implements PullToRefreshBase.f_2<ListView> {
    /**
     * The first callback begins a refresh and the second ends it, both through the adapter.
     */
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        parent.adapter.beginRefresh();
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        parent.adapter.endRefresh();
    }

    final HotRoomFragment parent;

    RoomListRefreshListener(HotRoomFragment hotRoomFragment) {
        parent = hotRoomFragment;
    }
}
