/*
 * Self-rescheduling tick on the player's handler, every 300 ms. While playing, it advances near
 * the end of the song and reports the engine position to each listener; in other states it only
 * reschedules. Only handler removal, in pause or release, ends the chain.
 */
package com.io.agoralib;

import java.util.Iterator;

class PlaybackProgressTask implements Runnable {
  final MusicPlayer player;

  PlaybackProgressTask(MusicPlayer player) {
    this.player = player;
  }

  public void run() {
    if (this.player.isPlaying()) {
      if (player.engine == null) { this.player.handler.postDelayed(this, 300L); return; }
        // Advance to the next track shortly before the current one ends
        if (player.engine.getAudioMixingDuration() > 0
                && player.engine.getAudioMixingCurrentPosition() >= player.engine.getAudioMixingDuration() - 2000) {
            // A 180000 ms song switches at 178000; a duration of 0 or less never triggers this.
            player.playNext();
        }

      Iterator iterator = this.player.listeners.iterator();

      while (iterator.hasNext()) {
        MusicPlaybackListener listener = (MusicPlaybackListener) iterator.next();
        listener.onPositionUpdated(this.player.engine.getAudioMixingCurrentPosition());
      }
    }

    this.player.handler.postDelayed(this, 300L);
  }
}
