/*
 * Pulling down on the search results restarts the search through musicPresenter.resetSearch.
 * Pulling up from the bottom calls musicPresenter.loadMore.
 */
package com.app.chatRoom;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 搜索内容 下拉刷新，上拉加载 */
class SearchMusicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final SearchMusicActivity activity;

    SearchMusicRefreshListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.musicPresenter.resetSearch();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.musicPresenter.loadMore();
    }
}
