package com.app.chatRoom;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 搜索内容 下拉刷新，上拉加载 */
class SearchMusicRefreshListener implements PullToRefreshBase.f_2<ListView> {

    final SearchMusicActivity activity;

    SearchMusicRefreshListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    /**
     * Reloads search results through the presenter.
     */
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        activity.musicPresenter.refresh();
    }

    /**
     * Fetches further search results through the presenter.
     */
    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        activity.musicPresenter.loadMore();
    }
}
