/*
 * Callbacks to show one Music item or clear it.
 */
package com.app.chatRoom.view;

import com.app.model.protocol.bean.Music;

public interface MusicView {

    public abstract void showMusic(Music music);

    public abstract void clearMusic();
}
