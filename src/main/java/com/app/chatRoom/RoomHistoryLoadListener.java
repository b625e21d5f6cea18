package com.app.chatRoom;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class RoomHistoryLoadListener implements XRecyclerView.c_2 {

    final RoomHistoryActivity activity;

    RoomHistoryLoadListener(RoomHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Reloads room history through the presenter.
     */
    @Override
    public void u_() {
        activity.historyPresenter.refresh();
    }

    /**
     * Loads further room history through the presenter.
     */
    @Override
    public void c() {
        activity.historyPresenter.loadMore();
    }
}
