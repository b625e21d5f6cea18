/*
 * Observer of MusicPlayer: song changes, position ticks about every 300 ms, and start, pause and
 * stop.
 */
package com.io.agoralib;

import com.app.model.protocol.bean.Music;

public interface MusicPlaybackListener {
    void onMusicChanged(Music music);

    void onPositionUpdated(int position);

    void onPlayStarted();

    void onPlayPaused();

    void onPlayStopped();
}
