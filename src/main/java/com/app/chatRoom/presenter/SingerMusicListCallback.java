/*
 * Loads a singer's music list page by page into MusicPresenter2.musicList and keeps musicPage as
 * the last successful page. A reply that checkCallbackData rejects (called here with true) leads
 * to netUnable, and a server error leads to requestDataFail.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.MusicP;

class SingerMusicListCallback extends DataCallback {
    final MusicPresenter2 presenter;

    SingerMusicListCallback(MusicPresenter2 musicPresenter2) {
        super();
        this.presenter = musicPresenter2;
    }

    @Override
    public void dataCallback(Object object) {
        handleMusicList((MusicP) object);
    }

    /**
     * Loading is ended first, so it stops for every response, including failures.
     */
    public void handleMusicList(MusicP object) {
        super.dataCallback(object);
        presenter.view.requestDataFinish();
        if (presenter.checkCallbackData(object, true)) {
            if (object.getError_code() == 0) {
                // A null music list on the current page marks a fresh search, so old results are
                // cleared. Paging sets that list, so results append.
                if (presenter.musicPage.getMusics() == null)
                    presenter.musicList.clear();
                presenter.musicPage = object;
                // The view's checked state is true exactly when no music is listed.
                if (object.getMusics() != null)
                    presenter.musicList.addAll(object.getMusics());

                presenter.view.setChecked(presenter.musicList.isEmpty());

            } else {
                presenter.view.requestDataFail(object.getError_reason());
            }
        } else {
            presenter.view.netUnable();
        }
    }
}
