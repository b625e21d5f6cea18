/*
 * Forwards pulling down on the theme grid to themeAdapter.refresh.
 */
package com.app.chatRoom;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 主题 下拉刷新，上拉加载 */
class ThemeStoreRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

    final ThemeStoreActivity activity;

    ThemeStoreRefreshListener(ThemeStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.themeAdapter.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Pulling up from the bottom of the grid is routed to endRefresh on the same adapter.
        activity.themeAdapter.endRefresh();
    }
}
