/*
 * Pull handler for the music list. Pulling down calls reloadMusics and pulling up calls
 * loadNextPage on the fragment's presenter; the fragment's requestDataFinish then ends the refresh
 * indicator.
 */
package com.app.chatRoom.music;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MusicSearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MusicSearchFragment fragment;

    MusicSearchRefreshListener(MusicSearchFragment musicsearchfragment) {
        fragment = musicsearchfragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.presenter.reloadMusics();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.presenter.loadNextPage();
    }
}
