/*
 * Loads music for a MusicListView in two steps. loadLocalMusics reads the current user's stored
 * songs from MusicDao and then requests the server list. MusicListCallback then combines both
 * lists and shows them. localMusics and view are package-visible so that callback can read them.
 */
package com.app.yuewangame.presenter;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.dao.MusicDao;
import com.app.model.protocol.MusicP;
import com.app.model.protocol.bean.Music;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.MusicListView;

import java.util.ArrayList;
import java.util.List;

public class MusicPresenter extends BasePresenter {
    List<Music> localMusics = new ArrayList<Music>();
    MusicListView view;
    private ApiService controller;
    private DataCallback<MusicP> musicCallback;
    private MusicP musicP;
    private MusicDao musicDao;

    public MusicPresenter(MusicListView view) {
        super(view);
        this.view = view;
        controller = ControllerHub2.getChatManager();
        musicDao = MusicDao.getInstance();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void loadLocalMusics() {
        // The DAO result can be null; it is replaced by an empty list so the callback can append
        // or show it without a null check.
        localMusics = musicDao.getLocalMusics(controller.getUserDetail().getId());
        if (localMusics == null) {
            localMusics = new ArrayList<Music>();
        }
        // The server request goes out only after localMusics is set, because the callback reads
        // that field when the reply arrives.
        requestMusics();
    }

    private void requestMusics() {
        controller.fetchMusic(null, new MusicListCallback(this));
    }
}
