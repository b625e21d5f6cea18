/*
 * Forwards pull gestures on the gift grid to the gift adapter: pulling down calls beginRefresh.
 */
package com.app.chatRoom;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 礼物列表下拉/上拉 */
class GiftStoreGridRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

    final GiftStoreActivity activity;

    GiftStoreGridRefreshListener(GiftStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.giftAdapter.beginRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // With the two-way listener this is the pull from the bottom of the grid, and it is routed
        // to endRefresh.
        activity.giftAdapter.endRefresh();
    }
}
