/*
 * Loads a singer's music page by page through the chat manager's API, with results going to
 * SingerMusicListCallback. One MusicP is reused for paging. On the last page a toast is shown and
 * loading ends after a delay. getLocalMusics merges the current user's stored tracks into the
 * shared list and removes duplicates.
 */
package com.app.chatRoom.presenter;

import android.os.Handler;

import com.app.chatRoom.MusicLibraryActivity;
import com.app.chatRoom.view.ToggleView;
import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.dao.MusicDao;
import com.app.model.protocol.MusicP;
import com.app.model.protocol.bean.Music;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MusicPresenter2 extends BasePresenter2 {

    private ApiService musicController;

    ToggleView view;
    /**
     * First and later page requests share this callback, so both route results through the same
     * handler.
     */
    public DataCallback<MusicP> musicCallback = new SingerMusicListCallback(this);

    MusicP musicPage;

    List<Music> musicList;

    /**
     * 本地音乐
     */
    private List<Music> localMusics;

    public MusicPresenter2(ToggleView view) {
        this.view = view;
        musicPage = new MusicP();
        musicList = new ArrayList<Music>();
        musicController = ControllerHub2.getChatManager();
    }

    public void loadMusics(String singer_name) {
        musicController.fetchMusicByName(singer_name, null, musicCallback);
    }

    public void loadMoreMusics(String singer_name) {
        if (musicPage != null)
            if (musicPage.isLastPaged()) {
                view.showToast("亲，没有更多的数据了");
                finishDelayed();
            } else {
                musicPage.setMusics(musicList);
                musicController.fetchMusicByName(singer_name, musicPage, musicCallback);
            }
    }
    
    public void updateMusicLibrary(int chatRoomId, MusicLibraryActivity activity) {
        musicController.fetchGeneralByCodeX(chatRoomId, new MusicLibraryCallback(this, activity));
    }

    public void finishDelayed() {
        // new Handler() binds to the calling thread's Looper, so the caller needs a thread that
        // has one, such as the main thread. The view's loading state then ends 200 ms later.
        new Handler().postDelayed(new MusicFinishRunnable(this), 200);
    }

    public List<Music> getLocalMusics() {
        // The stored tracks are read again on every call rather than cached.
        localMusics = MusicDao.getInstance().findALlMusicsByUserId(musicController.getUserDetail().getId());
        if (localMusics.size() == 0) {
            for (int i = 0; i < musicList.size(); i++) {
                musicList.get(i).setType(1);
            }
        } else {
            for (int i = 0; i < musicList.size(); i++) {
                for (int j = 0; j < localMusics.size(); j++) {
                    // A track is set to type 1 for each local entry it does not equal. At the
                    // first equal entry it takes that entry's URLs, state and type, and the loop
                    // stops. For example, with local [A, B], track B is first set to type 1
                    // against A and then gets B's type.
                    if (!musicList.get(i).equals(localMusics.get(j))) {
                        musicList.get(i).setType(1);
                    } else {
                        musicList.get(i).setFile_local_url(localMusics.get(j).getFile_local_url());
                        musicList.get(i).setFile_url(localMusics.get(j).getFile_url());
                        musicList.get(i).setState(localMusics.get(j).getState());
                        musicList.get(i).setType(localMusics.get(j).getType());
                        break;
                    }
                }
            }
        }
        if (musicList == null) {
            musicList = new ArrayList<Music>();
        }

        // Drops entries that are equal under Music's equals and hashCode while keeping first-seen
        // order. The list is refilled in place, so holders of this list see the result.
        Set<Music> set = new LinkedHashSet<Music>();
        set.addAll(musicList);
        musicList.clear();
        musicList.addAll(set);

        return musicList;
    }

    public Music getMusic(int position) {
        return musicList.get(position);
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void refreshMusic() {
        view.refresh();
    }

    public void updateEmptyState() {
        view.setChecked(false);
    }


}
