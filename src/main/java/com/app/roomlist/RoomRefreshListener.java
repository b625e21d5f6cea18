/*
 * Pull-to-refresh listener. A refresh marks the adapter to clear before the next rooms arrive and
 * reloads from the start; a load-more appends the next page.
 */
package com.app.roomlist;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class RoomRefreshListener implements XRecyclerView.LoadingListener {
    final   CommonRoomFragment fragment;
    RoomRefreshListener(CommonRoomFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
          fragment.adapter.setClearBeforeAdd(true);
          fragment.presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        fragment.adapter.setClearBeforeAdd(false);
        fragment.presenter.loadMore();
    }
}
