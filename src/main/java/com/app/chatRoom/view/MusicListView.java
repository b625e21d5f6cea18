/*
 * BaseView callbacks for a music list: show, hide or clear a List of Music, search by a keyword
 * string, and remove an entry given an int.
 */
package com.app.chatRoom.view;

import com.app.model.protocol.bean.Music;

import java.util.List;

import com.app.result.BaseView;

public interface MusicListView
        extends BaseView {

    public abstract void showMusicList(List<Music> list);

    public abstract void hideMusicList();

    public abstract void searchKeyword(String keyword);

    public abstract void clearMusicList();

    public abstract void removeMusic(int i);
}
