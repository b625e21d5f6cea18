/*
 * Starts playback as soon as the media player reports the video prepared, so no separate play
 * action is needed.
 */
package com.app.jokes.activity;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayActivity activity;

    VideoPreparedListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.videoView.start();
    }
}
