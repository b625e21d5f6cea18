/*
 * Receives the server music list for MusicPresenter and shows it in the presenter's view, with the
 * presenter's local songs after it. When the reply has no list, only the local songs are shown,
 * and a null reply shows nothing.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.MusicP;
import com.app.model.protocol.bean.Music;

import java.util.List;

//音乐回调
class MusicListCallback extends DataCallback<MusicP> {
    final MusicPresenter presenter;

    MusicListCallback(MusicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(MusicP result) {
        onMusicLoaded(result);
    }

    public void onMusicLoaded(MusicP p) {
        if (p != null) {
            if (p.getMusics() != null) {
                List<Music> temp = p.getMusics();
                // Local songs are appended to the list object taken from the reply itself, so the
                // server entries come first in the shown order.
                temp.addAll(presenter.localMusics);
                presenter.view.showMusicList(temp);
            } else {
                presenter.view.showMusicList(presenter.localMusics);
            }
        }
    }

}
