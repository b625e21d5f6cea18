/*
 * Merges a page of music from the server into MusicPresenter's shared list. On a reload the list
 * is cleared first. Page 1 also gets the user's locally stored tracks ahead of the fetched ones,
 * and later pages only append. The view is then told whether the list ended up empty.
 */
package com.app.chatRoom.presenter;

import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.dao.MusicDao;
import com.app.model.protocol.MusicP;
import com.app.model.protocol.bean.Music;

import java.util.List;

class MusicListCallback extends DataCallback {
    final MusicPresenter presenter;

    MusicListCallback(MusicPresenter musicPresenter) {
        presenter = musicPresenter;
    }

    @Override
    public void dataCallback(Object data) {
        onMusicLoaded((MusicP) data);
    }

    public void onMusicLoaded(MusicP musicP) {
        super.dataCallback(musicP);
        presenter.view2.requestDataFinish();
        if (presenter.checkCallbackData(musicP, true)) {
            if (musicP.getError_code() == 0) {
                // reloadMusics sets the stored page's music list to null while loadNextPage sets
                // it to the current list, so null here marks a reload. It must be read before
                // musicPage2 is replaced below.
                if (presenter.musicPage2.getMusics() == null) {
                    presenter.musics.clear();
                }
                presenter.musicPage2 = musicP;
                List<Music> localMusics = MusicDao.getInstance().findLocalMusicsByUserId(ControllerHub2.getChatManager().getUserDetail().getId());
                // Example: page 1 with 2 local and 10 fetched tracks gives 12 entries, and page 2
                // with 10 more gives 22.
                if (localMusics != null && musicP.getCurrent_page() == 1) {
                    presenter.musics.addAll(localMusics);
                }
                if (musicP.getMusics() != null) {
                    presenter.musics.addAll(musicP.getMusics());
                }
                presenter.view2.setChecked(presenter.musics.isEmpty());
            } else {
                presenter.view2.requestDataFail(musicP.getError_reason());
            }
        } else {
            // A reply that fails the presenter's check is reported to the view as no network.
            presenter.view2.netUnable();
        }
    }
}
