/*
 * Callback for a music track being chosen and for playback stopping.
 */
package com.app.listener;

import com.app.model.protocol.bean.Music;

public interface MusicListener {
    void onMusicSelected(Music music);
    void onMusicStopped();
}
