/*
 * Inflates the user music layout, finds its pull-to-refresh list and enables pulling in both
 * directions, with a MusicPresenter created by createPresenter.
 */
package com.app.yuewangame.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.base2.BaseFragment2;
import com.app.model.protocol.bean.Music;
import com.app.presenter.BasePresenter2;
import com.app.yuewangame.callback.MusicListView;
import com.app.yuewangame.presenter.MusicPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

import java.util.List;

public class MusicFragment extends BaseFragment2 implements MusicListView {

    private PullToRefreshListView listView;

    @Override
    protected BasePresenter2 createPresenter() {
        // Builds a new MusicPresenter on every call; the fragment keeps no reference of its own to
        // it.
        return new MusicPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usermusic, container, false);
        // The list is looked up on the freshly inflated view, before setRootView runs.
        listView = (PullToRefreshListView) view.findViewById(R.id.prl_search_music);
        // BOTH allows pulling down and pulling up on the music list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        setRootView(view);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void showMusicList(List<Music> musicList) {

    }
}
