/*
 * Single callback that delivers a list of Music entries for the playlist screen.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.bean.Music;
import com.app.result.PageView;

import java.util.List;

/**
 * 播放列表
 */
public interface MusicListView extends PageView {

    void showMusicList(List<Music> musics);
}
