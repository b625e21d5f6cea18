/*
 * Maps the room history list's pull-to-refresh to historyPresenter.reset, and its load-more at the
 * end of the list to historyPresenter.loadMore.
 */
package com.app.chatRoom;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class RoomHistoryLoadListener implements XRecyclerView.LoadingListener {

    final RoomHistoryActivity activity;

    RoomHistoryLoadListener(RoomHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.historyPresenter.reset();
    }

    @Override
    public void onLoadMore() {
        activity.historyPresenter.loadMore();
    }
}
