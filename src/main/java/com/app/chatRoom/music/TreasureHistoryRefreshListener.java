/*
 * Pull handler for the prize history. A pull-down sets isRefreshing and calls reloadHistory, so
 * the next result replaces the adapter. A pull-up clears the flag and calls loadMoreHistory, so
 * its results are appended. The flag is set before each request is made.
 */
package com.app.chatRoom.music;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TreasureHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TreasureHistoryFragment fragment;

    TreasureHistoryRefreshListener(TreasureHistoryFragment treasurehistoryfragment) {
        fragment = treasurehistoryfragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.isRefreshing = true;
        fragment.getPresenter().reloadHistory(fragment.type);
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.isRefreshing = false;
        fragment.getPresenter().loadMoreHistory(fragment.type);
    }
}
