/*
 * Pull handler for the hot-music list. Pulling down calls loadMusics and pulling up calls
 * loadMoreMusics on the fragment's presenter, each with null; the fragment's requestDataFinish
 * then ends the refresh indicator.
 */
package com.app.chatRoom.music;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotMusicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final HotMusicFragment fragment;

    HotMusicRefreshListener(HotMusicFragment hotmusicfragment) {
        fragment = hotmusicfragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.musicPresenter.loadMusics(null);
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.musicPresenter.loadMoreMusics(null);
    }
}
