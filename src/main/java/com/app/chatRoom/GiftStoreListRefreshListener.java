/*
 * Forwards pull gestures on the backpack grid to the backpack adapter: pulling down calls
 * startLoading.
 */
package com.app.chatRoom;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 礼物背包 下拉/上拉 */
class GiftStoreListRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

    final GiftStoreActivity activity;

    GiftStoreListRefreshListener(GiftStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.backpackAdapter.startLoading();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // The pull from the bottom of the backpack grid is routed to stopLoading on the same
        // adapter.
        activity.backpackAdapter.stopLoading();
    }
}
