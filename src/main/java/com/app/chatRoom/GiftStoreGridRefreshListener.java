package com.app.chatRoom;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 礼物列表下拉/上拉 */
class GiftStoreGridRefreshListener implements PullToRefreshBase.f_2<GridView> {

    final GiftStoreActivity activity;

    GiftStoreGridRefreshListener(GiftStoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Hands the reload to the gift adapter; the backpack grid is not touched.
     */
    @Override
    public void a(PullToRefreshBase<GridView> refreshView) {
        activity.giftAdapter.refresh();
    }

    /**
     * Asks the gift adapter for more items; the backpack grid is not touched.
     */
    @Override
    public void b(PullToRefreshBase<GridView> refreshView) {
        activity.giftAdapter.loadMore();
    }
}
