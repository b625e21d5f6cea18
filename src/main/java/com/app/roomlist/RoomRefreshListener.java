package com.app.roomlist;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Refresh sets the adapter to clear before adding, so the list is replaced. Load-more keeps
 * existing rooms and appends.
 */
class RoomRefreshListener implements XRecyclerView.c_2 {
    final   CommonRoomFragment fragment;
    RoomRefreshListener(CommonRoomFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void u_() {
          fragment.adapter.setClearBeforeAdd(true);
          fragment.presenter.refresh();
    }

    @Override
    public void c() {
        fragment.adapter.setClearBeforeAdd(false);
        fragment.presenter.loadMore();
    }
}
