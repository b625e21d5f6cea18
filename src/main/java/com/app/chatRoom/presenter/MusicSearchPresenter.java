/*
 * Searches music by keyword through the chat ApiService and pages through the results. resetSearch
 * drops the stored page and requests from the start. loadMore sends the stored page back, or
 * messages a handler once the last page is reached. Both requests send the keyword field, so
 * setKeyword should come first. The remaining methods pass user actions on to the view, except
 * selectMusic, which sends its own request.
 */
package com.app.chatRoom.presenter;

import android.os.Handler;

import com.app.chatRoom.view.MusicListView;
import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.result.BaseView;
import com.app.model.protocol.MusicP;
import com.app.model.protocol.bean.Music;
import com.app.presenter.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

public class MusicSearchPresenter extends BasePresenter2 {
    private ApiService dataManager;
    MusicListView view;

    @Override 
    public BaseView getView() {
        return this.view;
    }

    public MusicSearchPresenter(MusicListView musicListView) {
        this.view = musicListView;
        this.dataManager = ControllerHub2.getChatManager();
    }
    MusicP musicPage;

    public MusicP getMusicPage() {
        return this.musicPage;
    }

    public void setMusicPage(MusicP musicP) {
        this.musicPage = musicP;
    }
    private String keyword;

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void resetSearch() {
        this.musicPage = null;
        ensureMusicCallback();
        this.dataManager.fetchMusicByName(this.keyword, null, this.musicCallback);
    }

    public void loadMore() {
        // Example: a stored page 4 of 4 sends the finish message; a null page means nothing has
        // loaded yet, so the request starts from the beginning.
        if (this.musicPage != null && this.musicPage.getCurrent_page() >= this.musicPage.getTotal_page()) {
            this.finishHandler.sendEmptyMessage(0);
        } else {
            // loadMore creates the callback too, so it works without an earlier resetSearch.
            ensureMusicCallback();
            this.dataManager.fetchMusicByName(this.keyword, this.musicPage, this.musicCallback);
        }
    }
    List<Music> musics = new ArrayList();
    private DataCallback<MusicP> musicCallback;

    private void ensureMusicCallback() {
        if (this.musicCallback == null) {
            this.musicCallback = new MusicSearchListCallback(this);
        }
    }

    public void searchKeyword(String keyword) {
        this.view.searchKeyword(keyword);
    }

    /**
     * Asks the view to remove the entry at position. No toast is shown here.
     */
    public void removeMusic(int position) {
        this.view.removeMusic(position);
    }

    public void selectMusic(int musicId) {
        // A new GeneralResultCallback is made for each selection.
        this.dataManager.fetchGeneralByCodeX(musicId, new GeneralResultCallback(this));
    }

    public void finishSearch() {
        this.view.hideMusicList();
    }

    private Handler finishHandler = new MusicSearchHandler(this);
}
