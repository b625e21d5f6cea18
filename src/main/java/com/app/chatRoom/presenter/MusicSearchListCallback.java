/*
 * Handles one page of a music search for MusicSearchPresenter, keeping musics, musicPage and the
 * view in step. requestDataFinish runs only for replies that pass checkCallbackData.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.MusicP;

/**
 * Applies a music-list page to MusicSearchPresenter. The first page replaces the list and later
 * pages are appended to it.
 */
class MusicSearchListCallback extends DataCallback<MusicP> {
    MusicSearchListCallback(MusicSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(MusicP musicP) {
        handleMusicList(musicP);
    }

    public void handleMusicList(MusicP musicP) {
        super.dataCallback(musicP);
        if (presenter.checkCallbackData(musicP, false)) {
            if (musicP.isErrorNone()) {
                // A null musicPage means no page has arrived yet, so this response becomes the
                // list.
                if (presenter.musicPage == null) {
                    presenter.musics = musicP.getMusics();
                    presenter.view.showMusicList(presenter.musics);
                } else if (presenter.musicPage != null && presenter.musics != null && musicP.getMusics() != null) {
                    presenter.musics.addAll(musicP.getMusics());
                    presenter.view.showMusicList(presenter.musics);
                }
                // Stored after each success, so any later success is appended rather than
                // replacing the list.
                presenter.musicPage = musicP;
            } else {
                presenter.view.requestDataFail(musicP.getError_reason());
            }

            presenter.view.requestDataFinish();
        }

    }

    final MusicSearchPresenter presenter;
}
