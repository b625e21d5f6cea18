package com.app.mainTab;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class RoomListRefreshListener implements XRecyclerView.LoadingListener {
    final HotRoomFragment parent;

    RoomListRefreshListener(HotRoomFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onRefresh() {
        // Refresh marks the adapter as refreshing before reloading both the hot and recommend
        // lists.
        this.parent.adapter.setRefreshing(true);
        this.parent.presenter.loadHotRooms();
        this.parent.presenter.loadRecommendRooms();
    }

    @Override
    public void onLoadMore() {
        // Load-more clears the flag and pages only the recommend list.
        this.parent.adapter.setRefreshing(false);
        this.parent.presenter.loadMoreRooms();
    }
}
