/*
 * Playback controls a panel exposes: play a given Music, set an int volume, play, and stop.
 */
package com.app.chatRoom.view;

import com.app.model.protocol.bean.Music;

public interface MusicPanelView {

    public abstract void playMusic(Music music);

    public abstract void setVolume(int i);

    public abstract void play();

    public abstract void stop();
}
