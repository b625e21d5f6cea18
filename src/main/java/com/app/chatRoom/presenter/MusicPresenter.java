/*
 * Keeps the room music list for a SwitchStateView. reloadMusics and loadNextPage request pages
 * through the chat ApiService, and MusicListCallback merges each page into musics. getLocalMusics
 * then marks each listed track with the download state stored for the current user in MusicDao.
 * deleteMusic remembers the row index for MusicDeleteCallback, which either toggles that row or
 * reloads the list. musicPage2 is both the paging cursor and, through its music list, the reload
 * marker the callback reads.
 */
package com.app.chatRoom.presenter;

import android.os.Handler;

import com.app.chatRoom.view.SwitchStateView;
import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.result.BaseView;
import com.app.model.dao.MusicDao;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.MusicP;
import com.app.model.protocol.bean.Music;

import java.util.ArrayList;
import java.util.List;

public class MusicPresenter extends MusicPresenter2 {


    private ApiService dataManager;
    @Override
    public BaseView getView() {
        return view2;
    }

    SwitchStateView view2;
     MusicP musicPage2;
    List<Music> musics;
    /**
     * The row index of the delete in progress, or -1 when there is none; MusicDeleteCallback reads
     * it and resets it.
     */
    int pendingIndex = -1;
    public MusicPresenter(SwitchStateView view) {
        super(view);
        view2 = view;
        musicPage2 = new MusicP();
        musics = new ArrayList<>();
        dataManager = ControllerHub2.getChatManager();
    }

    public void reloadMusics() {
        // A null music list tells MusicListCallback to clear the old entries.
        musicPage2.setMusics(null);
        dataManager.fetchMusic(musicPage2, musicCallback2);
    }

    public void loadNextPage() {
        if (musicPage2 != null) {
            // Putting the current list on the page marks the request as a continuation, so the
            // callback appends.
            if (!musicPage2.isLastPaged()) {
                musicPage2.setMusics(musics);
                dataManager.fetchMusic(musicPage2, musicCallback2);
                return;
            }
            view2.showToast("没有更多的数据了");
            // On the last page, loading ends after a short delay rather than at once.
            finishDelayed();
        }
    }

    @Override
    public void finishDelayed() {
        // new Handler() posts to the calling thread's Looper; the runnable ends loading after 200
        // ms.
        new Handler().postDelayed(new MusicRefreshRunnable(this), 200L);
    }

    private List<Music> userMusics;

    @Override
    public List<Music> getLocalMusics() {
        // Every stored track for the current user is queried again on each call.
        userMusics = MusicDao.getInstance().findALlMusicsByUserId(ControllerHub2.getChatManager().getUserDetail().getId());
        if (userMusics == null) {
            userMusics = new ArrayList();
        }
        // When nothing is stored, every listed track gets type 1.
        if (userMusics.size() == 0) {
            for (int i = 0; i < musics.size(); i++) {
                musics.get(i).setType(1);
            }
        } else {
            // Copy the stored download state onto matching fetched entries
            for (int i2 = 0; i2 < musics.size(); i2++) {
                // A linear search for an equal stored track: each mismatch sets type 1, and the
                // first match overwrites local url, url, state and type. Example: with a match at
                // the third of 3 stored tracks, type is set to 1 twice and then replaced by the
                // stored type.
                int j = 0;
                while (true) {
                    if (j < userMusics.size()) {
                        if (!musics.get(i2).equals(userMusics.get(j))) {
                            musics.get(i2).setType(1);
                            j++;
                        } else {
                            musics.get(i2).setFile_local_url(userMusics.get(j).getFile_local_url());
                            musics.get(i2).setFile_url(userMusics.get(j).getFile_url());
                            musics.get(i2).setState(userMusics.get(j).getState());
                            musics.get(i2).setType(userMusics.get(j).getType());
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        if (musics == null) {
            musics = new ArrayList();
        }
        return musics;
    }

    public DataCallback<MusicP> musicCallback2 = new MusicListCallback(this);
    private DataCallback<GeneralResultP> deleteCallback = new MusicDeleteCallback(this);
    /**
     * The index is stored before the request so the callback can read it; another delete before
     * the reply replaces it.
     */
    public void deleteMusic(int music_id, int index) {
        pendingIndex = index;
        dataManager.fetchGeneralByCodeY(music_id, deleteCallback);
    }
    @Override
    public void updateEmptyState() {
        // This always sets checked to false, whatever the list holds.
        view2.setChecked(false);
    }

    @Override
    public Music getMusic(int position) {
        // position must lie within musics, or get throws IndexOutOfBoundsException.
        return musics.get(position);
    }

}
